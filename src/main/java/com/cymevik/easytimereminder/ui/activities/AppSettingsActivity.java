/*
 * Drives the app's settings screen: each row tap writes a preference through PreferenceUtility,
 * then sets its switch from the stored value and dims any rows that depend on it. onResume reloads
 * every switch, the silent time range and the silent days text, loads a banner ad, and starts or
 * signals ClockUpdateService using the binding state held in HomeActivity. When silent time is on
 * and SilentTimeUtils.isWithinSilentDays reports true, an indefinite snackbar offers to open
 * SelectionActivity for silent days, and its callback pads the scroll view so content stays above
 * it. A separate row toggles notification hiding, which needs notification listener access and
 * talks to NotificationHideService through local broadcasts.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ActivityAppSettingsBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.hideNotification.NotificationHideService;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.cymevik.easytimereminder.widgets.OnSingleClickListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Every toggle here follows the same order: the preference is written first, and the switch is
 * then set from what the preference returns. This keeps the stored value as the single source of
 * each switch's state.
 */
public class AppSettingsActivity extends AppCompatActivity {
    ActivityAppSettingsBinding binding;
    /**
     * Copied from the static field in HomeActivity during onCreate, so it is whatever that
     * activity holds at that moment, possibly null.
     */
    ClockUpdateService clockUpdateService;
    /**
     * Holds the most recently built silent-day snackbar. It is rebuilt in several places, and the
     * callback below reads this field rather than the instance it is handed.
     */
    Snackbar snackbar;

    private AdView adView;

    //On back press... finish activity
    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of going through the default back handling. The
        // toolbar's navigation icon also routes here.
        finish();
    }

    /**
     * Shared by every silent-day snackbar so the scroll view's bottom padding follows the
     * snackbar. The short sound and time snackbars do not add it, so they leave the padding alone.
     */
    Snackbar.Callback callback = new Snackbar.Callback() {
        @Override
        public void onShown(Snackbar transientBottomBar) {
            super.onShown(transientBottomBar);
            if (snackbar.isShown()) {
                // Example: with an rv_margin of 16px and a snackbar 48px tall, the bottom padding
                // becomes 64px, so the last settings row can still scroll above the snackbar.
                int snackbarHeight = transientBottomBar.getView().getHeight(); // Get the height of the Snackbar
                int defaultMargin = getResources().getDimensionPixelSize(R.dimen.rv_margin); // Get the default margin from resources
                int marginBottom = defaultMargin + snackbarHeight; // Add snackbar height to default margin
                binding.nestedScrollView.setPadding(0, 0, 0, marginBottom);
            }
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            // Restores only the base margin regardless of how the snackbar was dismissed, whether
            // by action, swipe or dismiss().
            int defaultMargin = getResources().getDimensionPixelSize(R.dimen.rv_margin); // Get the default margin from resources
            binding.nestedScrollView.setPadding(0, 0, 0, defaultMargin); // Restore the default margin when snackbar is dismissed
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set light status bar
        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);
        // The service reference is borrowed rather than created here. Starting and binding go
        // through startNotificationService, which uses HomeActivity's connection.
        clockUpdateService = HomeActivity.clockUpdateService;

        // make new snackbar for silent time
        snackbar = Snackbar.make(binding.placeSnackBar, getResources().getString(R.string.text_silent_day), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_snackbar_change, view1 -> startActivity(new Intent(this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false))).addCallback(callback);
        initIds();
        // Wires the hide-notification row separately from initIds and sets its switch from the
        // saved flag.
        NotificationAccess();
    }


    /**
     * Attaches the click handlers for every settings row, and the touch handlers that keep the
     * switches from toggling on their own. Rows are guarded by the switches they depend on: the
     * speaking rows by the only-time switch, and the silent time and days rows by the silent
     * switch.
     */
    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.layoutTtsTime.llSilentOff.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Plain toggle: a checked switch writes false, and an unchecked one writes true
                // and fires the analytics event.
                if (binding.layoutTtsTime.switchSilentEnable.isChecked()) {
                    PreferenceUtility.setPlaySilentSwitch(AppSettingsActivity.this, false);
                } else {
                    ExpertClass.firebaseEvent(AppSettingsActivity.this, "settings_pis_on", "settings_pis_on");
                    PreferenceUtility.setPlaySilentSwitch(AppSettingsActivity.this, true);
                }
                binding.layoutTtsTime.switchSilentEnable.setChecked(PreferenceUtility.getPlaySilentSwitch(AppSettingsActivity.this));
            }
        });

        binding.layoutTtsTime.llEnableSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sound can only be turned off while the only-time switch is on. Example: sound on
                // and only-time off, a tap keeps sound true and shows the explanatory snackbar.
                // Sound off, any tap turns it back on.
                if (binding.layoutTtsTime.switchSoundEnable.isChecked()) {
                    if (binding.layoutTtsTime.switchOtsEnable.isChecked()) {
                        PreferenceUtility.setSound_switch(AppSettingsActivity.this, false);
                    } else {
                        ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_es_on", "Settings_es_on");
                        Snackbar.make(binding.placeSnackBar, R.string.sound_toggle_snackbar, Snackbar.LENGTH_SHORT).show();
                        PreferenceUtility.setSound_switch(AppSettingsActivity.this, true);
                    }
                } else {
                    PreferenceUtility.setSound_switch(AppSettingsActivity.this, true);
                }
                binding.layoutTtsTime.switchSoundEnable.setChecked(PreferenceUtility.getSound_switch(AppSettingsActivity.this));
            }
        });

        binding.layoutTtsTime.llOtsOff.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only-time can change only while sound is on; otherwise the tap just shows a
                // snackbar and nothing is written.
                if (PreferenceUtility.getSound_switch(AppSettingsActivity.this)) {
                    if (binding.layoutTtsTime.switchOtsEnable.isChecked()) {
                        ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_ets_on", "Settings_ets_on");
                        PreferenceUtility.setOnlyTimeSwitch(AppSettingsActivity.this, false);
                        // Turning only-time off dims the two speaking rows to half opacity to show
                        // they are inactive. Their own listeners also refuse to act in this state.
                        binding.layoutTtsTime.llTtsTimeSpeakFirst.setAlpha(0.5f);
                        binding.layoutTtsTime.llTtsTextToSpeak.setAlpha(0.5f);
                    } else {
                        PreferenceUtility.setOnlyTimeSwitch(AppSettingsActivity.this, true);
                        binding.layoutTtsTime.llTtsTimeSpeakFirst.setAlpha(1.0f);
                        binding.layoutTtsTime.llTtsTextToSpeak.setAlpha(1.0f);
                        // The speaking broadcast is sent only when only-time is switched on,
                        // matching the same broadcast in setHourAndSilentSwitches.
                        sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_SET_SPEAKING"));
                    }
                    binding.layoutTtsTime.switchOtsEnable.setChecked(PreferenceUtility.getOnlyTimeSwitch(AppSettingsActivity.this));
                } else {
                    Snackbar.make(binding.placeSnackBar, R.string.time_toggle_snackbar, Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        binding.layoutTtsTime.llTtsTimeSpeakFirst.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Speak-before flips only while only-time is stored as on. Its new value is the
                // inverse of what the switch currently shows.
                if (PreferenceUtility.getOnlyTimeSwitch(AppSettingsActivity.this)) {
                    ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_stf_on", "Settings_stf_on");
                    PreferenceUtility.setSpeak_before(AppSettingsActivity.this, !binding.layoutTtsTime.switchTtsBefore.isChecked());
                    binding.layoutTtsTime.switchTtsBefore.setChecked(PreferenceUtility.getSpeak_before(AppSettingsActivity.this));
                }
            }
        });

        // This listener is replaced further down, because a view keeps only its last click
        // listener, so a tap on this row opens the tts selection screen instead.
        binding.layoutTtsTime.llTtsTextToSpeak.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (PreferenceUtility.getOnlyTimeSwitch(AppSettingsActivity.this)) {
                    PreferenceUtility.setSpeak_before(AppSettingsActivity.this, !binding.layoutTtsTime.switchTtsBefore.isChecked());
                    binding.layoutTtsTime.switchTtsBefore.setChecked(PreferenceUtility.getSpeak_before(AppSettingsActivity.this));
                }
            }
        });
        binding.layoutDoNotDisturb.llSilentOff.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Branches on what the switch shows, not on the preference, so the two must
                // already agree, as setHourAndSilentSwitches ensures on resume.
                if (!binding.layoutDoNotDisturb.switchSilent.isChecked()) {
                    ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_st_on", "Settings_st_on");
                    PreferenceUtility.setSilent_switch(AppSettingsActivity.this, true);
                    binding.layoutDoNotDisturb.switchSilent.setChecked(PreferenceUtility.getSilent_switch(AppSettingsActivity.this));
                    binding.layoutDoNotDisturb.llSilentTime.setAlpha(1.0f);
                    binding.layoutDoNotDisturb.llSilentDays.setAlpha(1.0f);
                    binding.layoutDoNotDisturb.txtSilentTimeOff.setText(getResources().getString(R.string.silent_time_on));

                    if (SilentTimeUtils.isWithinSilentDays(AppSettingsActivity.this)) {
                        if (snackbar != null) {
                            // A fresh snackbar replaces the field each time so its action and
                            // callback are attached anew before showing.
                            snackbar = Snackbar.make(binding.placeSnackBar, getResources().getString(R.string.text_silent_day), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_snackbar_change, view1 -> startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false))).addCallback(callback);
                            snackbar.show();
                            Log.e("TAG", "onClick:SilentTimeUtils 3 " + SilentTimeUtils.isWithinSilentDays(AppSettingsActivity.this));
                        }

                    } else {
                        if (snackbar != null && snackbar.isShown()) {
                            snackbar.dismiss();
                        }
                    }
                } else {
                    PreferenceUtility.setSilent_switch(AppSettingsActivity.this, false);
                    binding.layoutDoNotDisturb.switchSilent.setChecked(PreferenceUtility.getSilent_switch(AppSettingsActivity.this));
                    binding.layoutDoNotDisturb.txtSilentTimeOff.setText(getResources().getString(R.string.silent_time_off));
                    binding.layoutDoNotDisturb.llSilentTime.setAlpha(0.5f);
                    binding.layoutDoNotDisturb.llSilentDays.setAlpha(0.5f);
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }
                // Runs after either branch, so both enabling and disabling silent time pass the
                // stored range to AlarmUtils and then start or signal the clock service.
                resetProgress();
                startNotificationService();
            }
        });

        binding.layoutNotificationsSettings.rlEnableMusic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_dwmp_on", "Settings_dwmp_on");
                // Writes the inverse of the switch's current state, then reads the preference back
                // so the switch matches what was stored. The phone row below does the same.
                PreferenceUtility.setMusicEnabled(AppSettingsActivity.this, !binding.layoutNotificationsSettings.switchMusicEnable.isChecked());
                binding.layoutNotificationsSettings.switchMusicEnable.setChecked(PreferenceUtility.getMusicEnabled(AppSettingsActivity.this));
            }
        });
        binding.layoutNotificationsSettings.rlEnablePhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_ddpc_on", "Settings_ddpc_on");
                PreferenceUtility.setPhoneEnabled(AppSettingsActivity.this, !binding.layoutNotificationsSettings.switchPhoneEnable.isChecked());
                binding.layoutNotificationsSettings.switchPhoneEnable.setChecked(PreferenceUtility.getPhoneEnabled(AppSettingsActivity.this));
            }
        });

        // On first touch each switch makes itself non-clickable and returns false so the event is
        // not consumed here. State changes then come only from the row listeners, which set the
        // switch from the preference they just wrote.
        binding.layoutDoNotDisturb.switchSilent.setOnTouchListener((v, event) -> {
            binding.layoutDoNotDisturb.switchSilent.setClickable(false);
            return false;
        });
        binding.layoutTtsTime.switchSoundEnable.setOnTouchListener((v, event) -> {
            binding.layoutTtsTime.switchSoundEnable.setClickable(false);
            return false;
        });
        binding.layoutTtsTime.switchSilentEnable.setOnTouchListener((v, event) -> {
            binding.layoutTtsTime.switchSilentEnable.setClickable(false);
            return false;
        });
        binding.layoutTtsTime.switchOtsEnable.setOnTouchListener((v, event) -> {
            binding.layoutTtsTime.switchOtsEnable.setClickable(false);
            return false;
        });
        binding.layoutTtsTime.switchTtsBefore.setOnTouchListener((v, event) -> {
            binding.layoutTtsTime.switchTtsBefore.setClickable(false);
            return false;
        });
        binding.layoutNotificationsSettings.switchMusicEnable.setOnTouchListener((v, event) -> {
            binding.layoutNotificationsSettings.switchMusicEnable.setClickable(false);
            return false;
        });
        binding.layoutNotificationsSettings.switchPhoneEnable.setOnTouchListener((v, event) -> {
            binding.layoutNotificationsSettings.switchPhoneEnable.setClickable(false);
            return false;
        });
        // Final handler for the text-to-speak row. It checks the only-time switch's shown state
        // and opens SelectionActivity in tts mode, counting toward ads and not in custom mode.
        binding.layoutTtsTime.llTtsTextToSpeak.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (binding.layoutTtsTime.switchOtsEnable.isChecked()) {
                    startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "tts").putExtra("count_ads", true).putExtra("is_custom", false));
                }
            }
        });

        // The silent time and silent days rows open their selection screens only while the silent
        // switch is on. Their dimmed look mirrors this.
        binding.layoutDoNotDisturb.llSilentTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (binding.layoutDoNotDisturb.switchSilent.isChecked()) {
                    startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_time").putExtra("count_ads", true).putExtra("is_custom", false));
                }
            }
        });
        binding.layoutDoNotDisturb.llSilentDays.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (binding.layoutDoNotDisturb.switchSilent.isChecked()) {
                    startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false));
                }
            }
        });

    }

    /**
     * Runs on first show and after returning from SelectionActivity, so choices made there reach
     * the switches and texts here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //region setting Ads
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(this);
        // The outer if governs the whole chain: when the ad is not allowed for this screen,
        // nothing loads. Network type 1 and type 2 each map to one loader, and type 9 defers to
        // the per-screen type, which picks between the same two.
        if (firebaseDataManager.canAdShow(FirebaseDataManager.SETTING_ACTIVITY_BN))
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                AdsUtils.loadBannerAdx(this, binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.SETTING_ACTIVITY_BN_TYPE == 1)
                    AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                else if (FirebaseDataManager.SETTING_ACTIVITY_BN_TYPE == 2)
                    AdsUtils.loadBannerAdx(this, binding.bannerContainer);
            }
        //endregion

        //Set the saved hour format onto switches and their texts
        setHourAndSilentSwitches();
        //Set days for later when user ever want to see them
        setSilentDaysText();
    }


    /**
     * Reapplies every stored setting to the switches and row states. Snackbar and silent row
     * handling depend on the hourly switch: when it is off, the rows are only dimmed or undimmed,
     * and the silent text is left unchanged.
     */
    private void setHourAndSilentSwitches() {
        //Set the silent time switch initial value
        binding.layoutDoNotDisturb.switchSilent.setChecked(PreferenceUtility.getSilent_switch(AppSettingsActivity.this));
        binding.layoutNotificationsSettings.switchMusicEnable.setChecked(PreferenceUtility.getMusicEnabled(AppSettingsActivity.this));
        binding.layoutNotificationsSettings.switchPhoneEnable.setChecked(PreferenceUtility.getPhoneEnabled(AppSettingsActivity.this));
        //Set the Enable sound switch initial value
        binding.layoutTtsTime.switchSoundEnable.setChecked(PreferenceUtility.getSound_switch(AppSettingsActivity.this));
        binding.layoutTtsTime.switchSilentEnable.setChecked(PreferenceUtility.getPlaySilentSwitch(AppSettingsActivity.this));
        //Set the Only time and Speak before switch initial value
        binding.layoutTtsTime.switchOtsEnable.setChecked(PreferenceUtility.getOnlyTimeSwitch(AppSettingsActivity.this));
        binding.layoutTtsTime.switchTtsBefore.setChecked(PreferenceUtility.getSpeak_before(AppSettingsActivity.this));

        //Dim the speaking options while only time is off
        if (binding.layoutTtsTime.switchOtsEnable.isChecked()) {
            sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_SET_SPEAKING"));
            binding.layoutTtsTime.llTtsTextToSpeak.setAlpha(1.0f);
            binding.layoutTtsTime.llTtsTimeSpeakFirst.setAlpha(1.0f);
        } else {
            binding.layoutTtsTime.llTtsTextToSpeak.setAlpha(0.5f);
            binding.layoutTtsTime.llTtsTimeSpeakFirst.setAlpha(0.5f);
        }
        // The snackbar is shown only when the hourly and silent switches are both on and the
        // current moment falls within the silent days. The block further down repeats this
        // decision once the silent row state is applied.
        if (PreferenceUtility.getHourly_switch(AppSettingsActivity.this)) {
            if (PreferenceUtility.getSilent_switch(AppSettingsActivity.this)) {
                if (SilentTimeUtils.isWithinSilentDays(AppSettingsActivity.this)) {
                    snackbar = Snackbar.make(binding.placeSnackBar, getResources().getString(R.string.text_silent_day), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_snackbar_change, view1 -> startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false))).addCallback(callback);
                    if (snackbar != null) {
                        Log.e("TAG", "onClick:SilentTimeUtils 4 " + SilentTimeUtils.isWithinSilentDays(AppSettingsActivity.this));
                        snackbar.show();

                    }
                } else {
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }
            }
        }
        binding.layoutTtsTime.txtTtsText.setText(PreferenceUtility.ttsfragement_getText(AppSettingsActivity.this));
        //Either start service or bind to its existing process
        startNotificationService();
        //Update text of silent time and its days...silent_time_off means Silent time is off
        if (PreferenceUtility.getHourly_switch(AppSettingsActivity.this)) {
            if (binding.layoutDoNotDisturb.switchSilent.isChecked()) {
                binding.layoutDoNotDisturb.llSilentTime.setAlpha(1.0f);
                binding.layoutDoNotDisturb.llSilentDays.setAlpha(1.0f);
                binding.layoutDoNotDisturb.txtSilentTimeOff.setText(getResources().getString(R.string.silent_time_on));

                if (!SilentTimeUtils.isWithinSilentDays(AppSettingsActivity.this)) {
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                } else {
                    snackbar = Snackbar.make(binding.placeSnackBar, getResources().getString(R.string.text_silent_day), Snackbar.LENGTH_INDEFINITE).setAction(R.string.text_snackbar_change, view1 -> startActivity(new Intent(AppSettingsActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false))).addCallback(callback);
                    if (snackbar != null) {
                        snackbar.show();

                    }
                }


            } else {
                binding.layoutDoNotDisturb.llSilentTime.setAlpha(0.5f);
                binding.layoutDoNotDisturb.llSilentDays.setAlpha(0.5f);
                binding.layoutDoNotDisturb.txtSilentTimeOff.setText(getResources().getString(R.string.silent_time_off));
            }
        } else {
            if (binding.layoutDoNotDisturb.switchSilent.isChecked()) {
                binding.layoutDoNotDisturb.llSilentTime.setAlpha(1.0f);
                binding.layoutDoNotDisturb.llSilentDays.setAlpha(1.0f);
            } else {
                binding.layoutDoNotDisturb.llSilentTime.setAlpha(0.5f);
                binding.layoutDoNotDisturb.llSilentDays.setAlpha(0.5f);
            }
        }
        //Set the saved time of silent time onto its text
        SimpleDateFormat formatter = new SimpleDateFormat(AlarmUtils.getDefaultFormat(AppSettingsActivity.this), Locale.getDefault());
        // The stored start and end are epoch milliseconds; only their time of day is shown through
        // the formatter.
        Date start = new Date(PreferenceUtility.getSilent_start_long(AppSettingsActivity.this));
        Date end = new Date(PreferenceUtility.getSilent_end_long(AppSettingsActivity.this));

        String startStr = formatter.format(start);
        String endStr = formatter.format(end);


        binding.layoutDoNotDisturb.txtSilentTime.setText(startStr + " to " + endStr);
    }


    /**
     * Shows at most two checked day names, with a trailing ellipsis when more exist. A stored "-"
     * or an empty checked list shows "-".
     */
    private void setSilentDaysText() {
        //If there are days saved in the preference
        if (!PreferenceUtility.getWeek_days(AppSettingsActivity.this).equals("-")) {
            //Get the saved convert them to custom array type
            Type arraylist = new TypeToken<List<Days>>() {
            }.getType();
            //String to List
            List<Days> customDays = new Gson().fromJson(PreferenceUtility.getWeek_days(AppSettingsActivity.this), arraylist);
            //make new array list to hold the custom days i.e. only (boolean)checked days and then set those in the settins screen
            List<Days> newCustomDaysList = new ArrayList<Days>();
            //Keep only the checked days
            for (int i = 0; i < customDays.size(); i++) {
                if (customDays.get(i).isChecked()) {
                    newCustomDaysList.add(customDays.get(i));
                }
            }
            //Make string text to hold the custom days and set them in settings screen
            StringBuilder text = new StringBuilder();
            // Trace with checked Mon, Tue, Wed: index 0 adds "Mon, ", and index 1 is not last, so
            // it adds "Tue... " and stops. With Mon, Tue only, index 1 is last, giving "Mon, Tue".
            // With Mon alone, the result is "Mon".
            for (int i = 0; i < newCustomDaysList.size(); i++) {
                if (i <= 1) {
                    if (newCustomDaysList.size() - 1 == i) {
                        text.append(newCustomDaysList.get(i).getName());
                    } else {
                        if (i == 1) {
                            text.append(newCustomDaysList.get(i).getName()).append("... ");
                            break;
                        }
                        text.append(newCustomDaysList.get(i).getName()).append(", ");
                    }
                }
            }
            // Checking the list size, not the text, covers the case where days are saved but none
            // is checked.
            if (newCustomDaysList.size() > 0) {
                binding.layoutDoNotDisturb.txtDays.setText(text.toString());
            } else {
                binding.layoutDoNotDisturb.txtDays.setText("-");
            }
        } else {
            binding.layoutDoNotDisturb.txtDays.setText("-");
        }
    }


    /**
     * Passes the stored silent start and end in milliseconds to AlarmUtils after the silent switch
     * changes.
     */
    private void resetProgress() {
        AlarmUtils.getAlarmTimeSilent(this, PreferenceUtility.getSilent_start_long(AppSettingsActivity.this), PreferenceUtility.getSilent_end_long(AppSettingsActivity.this));
    }


    //Starts the clock service and binds to it, or tells the bound service to enable or disable
    private void startNotificationService() {
        if (!HomeActivity.serviceBound) {
            Intent i = new Intent(this, ClockUpdateService.class);
            startService(i);
            bindService(i, HomeActivity.serviceConnection, Context.BIND_AUTO_CREATE);
            return;
        }
        if (PreferenceUtility.getHourly_switch(AppSettingsActivity.this)) {
            sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_ENABLE"));
        } else {
            sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_DISABLE"));
        }
    }


    /**
     * The switch is made non-clickable so only the row decides its state. Its initial value comes
     * from the saved hide-notification flag, false when none is saved.
     */
    public void NotificationAccess() {
        binding.layoutNotificationsSettings.switchNoty.setClickable(false);
        binding.layoutNotificationsSettings.switchNoty.setChecked(SP.getBool(AppSettingsActivity.this, SP.IS_HIDE_NOTIFICATION, false));
        binding.layoutNotificationsSettings.rlNotification.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // With listener access, the service is started before the local broadcast is sent.
                // A local broadcast reaches only receivers registered in this app's process.
                if (checkPermission()) {
                    Intent intent = new Intent(AppSettingsActivity.this, NotificationHideService.class);
                    startService(intent);

                    if (binding.layoutNotificationsSettings.switchNoty.isChecked()) {
                        binding.layoutNotificationsSettings.switchNoty.setChecked(false);
                        LocalBroadcastManager.getInstance(AppSettingsActivity.this).sendBroadcast(new Intent("RemoveNotification"));
                    } else {
                        ExpertClass.firebaseEvent(AppSettingsActivity.this, "Settings_hnotf_on", "Settings_hnotf_on");
                        binding.layoutNotificationsSettings.switchNoty.setChecked(true);
                        LocalBroadcastManager.getInstance(AppSettingsActivity.this).sendBroadcast(new Intent("HideNotification"));
                    }
                } else {

                    // Without access, the dialog leads to system settings and the switch is forced
                    // off, so the flag saved below becomes false.
                    PermissionDialog();

                    binding.layoutNotificationsSettings.switchNoty.setChecked(false);
                }
                // Persists whatever the switch shows after either branch, so the saved flag and
                // the switch stay equal.
                SP.putBool(AppSettingsActivity.this, SP.IS_HIDE_NOTIFICATION, binding.layoutNotificationsSettings.switchNoty.isChecked());

            }
        });
    }


    /**
     * Access counts as granted when the secure setting listing enabled notification listeners
     * contains this package name. Granting also starts NotificationHideService as a side effect,
     * so a successful check followed by the row's own start sends two start requests.
     */
    public boolean checkPermission() {
        String pkgName = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (pkgName == null || !pkgName.contains("com.cymevik.easytimereminder")) {
            return false;
        } else {
            startService(new Intent(this, NotificationHideService.class));
            return true;
        }
    }


    public void PermissionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AppSettingsActivity.this);
        final View contactPopupView = LayoutInflater.from(this).inflate(R.layout.permission_dialog1, null);
        dialogBuilder.setView(contactPopupView);
        final AlertDialog pdialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(pdialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancel_permission = contactPopupView.findViewById(R.id.tvCancel);
        TextView gran_permission = contactPopupView.findViewById(R.id.tv_grant);
        gran_permission.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                pdialog.dismiss();
                // Opens the system screen where notification listener access is granted. The
                // switch is not updated on return until the row is tapped again.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });
        cancel_permission.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {

                pdialog.dismiss();
            }

        });
        // Not cancelable, so the user must leave through one of the two buttons.
        pdialog.setCancelable(false);
        // The dialog was created just above and is not yet showing, so this path shows it.
        if (!pdialog.isShowing()) {

            pdialog.show();
        } else {

            if (!(pdialog == null)) {
                pdialog.dismiss();
            }

        }

    }


    @Override
    protected void onDestroy() {
        // Releases the banner view if one is held before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
