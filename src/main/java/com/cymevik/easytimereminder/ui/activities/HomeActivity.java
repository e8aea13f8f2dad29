/*
 * Runs the app's main screen: it shows the stored chime settings, saves changes through
 * PreferenceUtility and announces on/off with ACTION_ENABLE and ACTION_DISABLE broadcasts.
 * ClockUpdateService is bound through static fields. Receivers registered in onResume and removed
 * in onPause let other components push enable, disable, reset and timing updates into the
 * countdown ring. A play button previews the chime and the spoken time with a shared TextToSpeech
 * engine and a MediaPlayer. Taps that open other screens pass an interstitial gate keyed on a
 * static counter, with a seven-second fallback, and Play Billing sets the pro flag.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevik.easytimereminder.BuildConfig;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.alarm_manager.AlarmReceiver;
import com.cymevik.easytimereminder.custom_chime.ui.CustomChimeActivity;
import com.cymevik.easytimereminder.databinding.ActivityHomeBinding;
import com.cymevik.easytimereminder.databinding.DialogExitNativeBinding;
import com.cymevik.easytimereminder.databinding.DialogInAppPurchaseBinding;
import com.cymevik.easytimereminder.databinding.LayoutMoreBinding;
import com.cymevik.easytimereminder.databinding.RatingDialogRateNextBinding;
import com.cymevik.easytimereminder.databinding.RatingDialogRateUsBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.in_app_purchase.utils.BillingClientSetup;
import com.cymevik.easytimereminder.in_app_purchase.utils.BillingFlowLauncher;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.notificationhelper.NotificationModel;
import com.cymevik.easytimereminder.notificationhelper.NotificationParser;
import com.cymevik.easytimereminder.open_app_ads.AppOpenManager;
import com.cymevik.easytimereminder.remote_config_fetch.RemoteConfigUtils;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.AdsUtilsAds;
import com.cymevik.easytimereminder.utils.DisplayUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.cymevik.easytimereminder.widgets.OnSingleClickListener;
import com.onesignal.OneSignal;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements TextToSpeech.OnInitListener because onCreate builds the engine with this activity as
 * its listener. onInit runs once the engine is ready, and language and voice can only be applied
 * from then on.
 */
public class HomeActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Reloaded from SP.getClickCount, with default 1, each time the repeat or sounds row is
     * tapped, just before the ad gate runs.
     */
    int clickCount = 0;

    /**
     * Created in onCreate and shut down in onDestroy. The play button, speakOutBefore and
     * speakOutAfter all set language, voice and progress listener on this one instance, so the
     * last caller's settings stay in force.
     */
    private TextToSpeech tts;// Text to speech

    /**
     * Sent with sendBroadcast when the chime is switched off here. It is also sent when
     * startNotificationService finds the service already bound and the switch unchecked.
     */
    private static final String ACTION_DISABLE = "com.cymevik.easytimereminder.ACTION_DISABLE";
    /**
     * Listened for by getDisabled. Receiving it switches the chime off in preferences and in the
     * views, without sending ACTION_DISABLE back.
     */
    public static final String ACTION_HOME_DISABLED = "com.cymevik.easytimereminder.ACTION_HOME_PAUSED";

    /**
     * Counterpart of ACTION_DISABLE: broadcast when the chime is switched on, or when a bound
     * service must learn that the switch is checked.
     */
    private static final String ACTION_ENABLE = "com.cymevik.easytimereminder.ACTION_ENABLE";
    /**
     * Handled by getEnabled, which stores the switch as on and then resets and refills the
     * countdown.
     */
    public static final String ACTION_HOME_ENABLED = "com.cymevik.easytimereminder.ACTION_HOME_ENABLED";
    /**
     * Handled by getResetProgress, which zeroes the ring and rebuilds the next-notification text.
     */
    public static final String ACTION_RESET_PROGRESS = "com.cymevik.easytimereminder.ACTION_RESET_PROGRESS";
    /**
     * Handled by getUpdatedTiming, which rebuilds the text and ring from current preferences
     * without zeroing first.
     */
    public static final String ACTION_UPDATE_TIMING = "com.cymevik.easytimereminder.ACTION_UPDATE_TIMING";

    /**
     * Tied to the main looper, so the seven-second ad fallbacks touch views on the UI thread.
     * removeCallbacksAndMessages(null) is called from several places and drops every pending
     * callback on it at once.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not cancelable, so the user cannot leave the wait while an interstitial loads. continueExe,
     * ShowAd and onPause are the places that dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Built by BillingClientSetup in setUpBillingClient. The same client serves the purchase
     * query, the product query, the billing flow and acknowledgements.
     */
    BillingClient billingClient;
    /**
     * Holds the loading_price text until the product details query returns a formatted one-time
     * price. openPurchaseDialog copies it when the dialog opens, so a dialog opened earlier keeps
     * the old text.
     */
    String itemPrice;
    /**
     * Null until the product details query succeeds with at least one entry. The purchase dialog
     * will not start the billing flow while it is null or empty.
     */
    List<ProductDetails> productDetails;
    /**
     * Set true by Buy Now and false by the close icon. The purchase dialog's dismiss listener
     * reads it to tell a buy from a close.
     */
    boolean purchasing;

    /**
     * Static, so it outlives a single instance of this screen. serviceConnection fills it on
     * connect, and speakOutBefore's onDone calls it directly, which needs the service to be bound
     * first.
     */
    public static ClockUpdateService clockUpdateService;
    /**
     * Decides in startNotificationService whether to start and bind the service or only broadcast
     * the switch state. It turns true only in onServiceConnected, not at the moment bindService is
     * called.
     */
    public static boolean serviceBound = false;

    /**
     * Indefinite silent-day notice with a change action, created in initIds. Code that may run
     * before initIds checks it for null.
     */
    Snackbar snackbar;
    /**
     * Short notice shown when an action needs a network connection and none is present.
     */
    Snackbar snackbar_internet;


    /**
     * Built lazily by setUpExitDialog, or by showExitDialog if still null, and then reused on
     * every back press.
     */
    AlertDialog exitDialog = null;

    /**
     * Checked by snackbarCallback to lift snackbars above a visible banner, and destroyed in
     * onDestroy when set.
     */
    private AdView adView;
    ActivityHomeBinding binding;
    DialogExitNativeBinding exitDialogBinding;

    /**
     * Runs once the engine from onCreate is ready. A stored language tag is applied first. If the
     * engine lacks data for it or does not support it, a toast appears and the method returns, so
     * the stored voice is not applied either. A null or empty tag keeps the engine's default
     * language.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // TTS is successfully initialized
            String selectedLanguage = PreferenceUtility.ttscustom_getLanguage(this);
            String selectedVoice = PreferenceUtility.ttscustom_getVoice(this);

            // Set the language
            if (selectedLanguage != null && !selectedLanguage.isEmpty()) {
                // If a language is selected, apply it
                Locale locale = Locale.forLanguageTag(selectedLanguage);
                int result = tts.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Set the voice if selected
            if (selectedVoice != null && !selectedVoice.isEmpty()) {
                // If a voice is selected, apply it
                Set<Voice> voices = tts.getVoices();
                // Matches on the exact voice name. If none of the engine's voices has that name,
                // the current voice stays.
                for (Voice voice : voices) {
                    if (voice.getName().equals(selectedVoice)) {
                        tts.setVoice(voice);
                        break;
                    }
                }
            }
        } else {
            // TTS initialization failed
            Toast.makeText(this, "TTS initialization failed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Speaks the current time from the user's template first, and then, in onDone, vibrates and
     * asks the bound service to play the chosen sound, so the chime follows the speech. Language
     * and voice are re-read from preferences on every call because they can change after onInit.
     */
    private void speakOutBefore() {
        // Get any new or updated settings you might have
        String selectedLanguage = PreferenceUtility.ttscustom_getLanguage(this);
        String selectedVoice = PreferenceUtility.ttscustom_getVoice(this);

        // Set the language if changed
        Locale locale = Locale.forLanguageTag(selectedLanguage);
        tts.setLanguage(locale);

        // Set the voice if changed
        if (selectedVoice != null && !selectedVoice.isEmpty()) {
            Set<Voice> voices = tts.getVoices();
            for (Voice voice : voices) {
                if (voice.getName().equals(selectedVoice)) {
                    tts.setVoice(voice);
                    break;
                }
            }
        }
        // This listener replaces whatever listener the shared engine had. speakOutAfter installs
        // one with an empty onDone, so whichever method ran last decides whether a chime follows
        // the next utterance.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // TTS has started speaking
            }

            @Override
            public void onDone(String utteranceId) {
                // TTS has finished speaking
                VibratorUtils.vibrateDevice(HomeActivity.this, false,  PreferenceUtility.getVibratorType(HomeActivity.this));
                // Runs from the engine's callback after speaking ends. It needs clockUpdateService
                // to be non-null, so serviceConnection must already have connected.
                clockUpdateService.playNotificationSound(getApplicationContext(), PreferenceUtility.getSound_position(getApplicationContext()));
            }

            @Override
            public void onError(String utteranceId) {
                // Error occurred during speaking
            }
        });
        // Get the current time from the device
        Bundle bundle = new Bundle();
        // The id actually passed as speak's last argument is formattedTime; the empty id in the
        // bundle is separate. None of the listener methods read the id.
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        // In 24-hour mode the checks below index positions 0, 3 and 4, so the pattern's output
        // must have at least five characters with the minutes at 3 and 4. With HH:mm, 09:30 loses
        // its leading zero to a space and its colon to a space, giving " 9 30". Position 3 is then
        // '3', so the full-hour step is skipped.
        String formattedTime = new SimpleDateFormat(AlarmUtils.getDefaultFormat(this), locale).format(now.getTime());

        if (DateFormat.is24HourFormat(HomeActivity.this)) {

            if (formattedTime.charAt(3) == '0') {

                char[] chars = formattedTime.toCharArray();
                chars[3] = '0';
                formattedTime = String.valueOf(chars);

            }

            if (formattedTime.charAt(0) == '0') {

                //change leading zero to space
                char[] chars = formattedTime.toCharArray();
                chars[0] = ' ';
                formattedTime = String.valueOf(chars);

            }

            //replace colon
            formattedTime = formattedTime.replace(":", " ");

            if (formattedTime.charAt(3) == '0' && formattedTime.charAt(4) == '0') {

                //replace the last digit of a full hour with "clock"
                formattedTime = formattedTime.substring(0, formattedTime.length() - 1) + "clock";

            }

        }

        // The stored template is filled by successive String.replace calls, each replacing every
        // occurrence of its placeholder: %t for the time, %d for the weekday name, %h for the
        // hour, %m for the minute and %ft for a full date and time. Replacing %t first leaves %ft
        // intact because "%ft" does not contain the two characters "%t".
        String ttsText = PreferenceUtility.ttsfragement_getText(this);
        String formattedText;

        // formattedTime is empty only when the default pattern produces nothing. In that case the
        // 12-hour variant fills %t from the locale's SHORT time style and %h from HOUR_OF_DAY,
        // which counts 0–23.
        if (formattedTime.isEmpty()) {
                if (DateFormat.is24HourFormat(HomeActivity.this)) {

                    formattedText = ttsText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()))
                            .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                            .replace("%h", new SimpleDateFormat("HH", locale).format(new Date()))
                            .replace("%m", new SimpleDateFormat("mm", locale).format(new Date()))
                            .replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));

                } else {

                    formattedText = ttsText.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date()))
                            .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                            .replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
                            .replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)))
                            .replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                }
        } else {
            // Inject time into the custom utterance

            if (DateFormat.is24HourFormat(HomeActivity.this)) {

                formattedText = ttsText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()))
                        .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                        .replace("%h", new SimpleDateFormat("HH", locale).format(new Date()))
                        .replace("%m", new SimpleDateFormat("mm", locale).format(new Date()))
                        .replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));

            } else {

                // In 12-hour mode %h comes from "hh" (01–12), while %m is the raw MINUTE number
                // without padding. At 14:05 that gives "02" and "5", where the 24-hour branch
                // gives "14" and "05".
                formattedText = ttsText.replace("%t", formattedTime)
                        .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                        .replace("%h", new SimpleDateFormat("hh", locale).format(new Date()))
                        .replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)))
                        .replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
            }
        }

        // Speak the formatted text
        SoundUtils.setVolumeToAppSettings(HomeActivity.this);
        // The app's volume was set just above. QUEUE_FLUSH drops any utterance still queued or
        // playing on this engine, so rapid taps restart the speech instead of stacking it.
        tts.speak(formattedText, TextToSpeech.QUEUE_FLUSH, bundle, formattedTime);
    }
    /**
     * Builds and speaks the same template as speakOutBefore, but installs an empty onDone so
     * nothing plays after the speech. The play button calls it after its own chime finishes, or
     * alone when the sound switch is off. In the 12-hour non-empty branch, %h comes from
     * HOUR_OF_DAY here rather than "hh".
     */
    private void speakOutAfter() {
        // Get any new or updated settings you might have
        String selectedLanguage = PreferenceUtility.ttscustom_getLanguage(this);
        String selectedVoice = PreferenceUtility.ttscustom_getVoice(this);

        // Set the language if changed
        Locale locale = Locale.forLanguageTag(selectedLanguage);
        System.out.println("Selected Language: 2" + locale); // Log selected language
        System.out.println("Selected Voice: 2" + selectedVoice); // Log selected voice

        tts.setLanguage(locale);

        // Set the voice if changed
        if (selectedVoice != null && !selectedVoice.isEmpty()) {
            Set<Voice> voices = tts.getVoices();
            for (Voice voice : voices) {
                if (voice.getName().equals(selectedVoice)) {
                    System.out.println("Selected Voice: 2" + voice); // Log selected voice
                    tts.setVoice(voice);
                    break;
                }
            }
        }
        // Replaces the chime-playing listener that speakOutBefore may have left on the shared
        // engine, so this utterance is not followed by a chime.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // TTS has started speaking
            }

            @Override
            public void onDone(String utteranceId) {
                // TTS has finished speaking
            }

            @Override
            public void onError(String utteranceId) {
                // Error occurred during speaking
            }
        });
        // Get the current time from the device
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        // Formatted with the device locale, not the chosen speech locale, so %t in the 12-hour
        // branch follows the device's conventions.
        String formattedTime = new SimpleDateFormat(AlarmUtils.getDefaultFormat(this), Locale.getDefault()).format(now.getTime());

        if (DateFormat.is24HourFormat(HomeActivity.this)) {

            if (formattedTime.charAt(3) == '0') {

                char[] chars = formattedTime.toCharArray();
                chars[3] = '0';
                formattedTime = String.valueOf(chars);

            }

            if (formattedTime.charAt(0) == '0') {

                //change leading zero to space
                char[] chars = formattedTime.toCharArray();
                chars[0] = ' ';
                formattedTime = String.valueOf(chars);

            }

            //replace colon
            formattedTime = formattedTime.replace(":", " ");

            // Same index checks as in speakOutBefore; a full hour such as 14:00 reaches this test
            // as "14 00".
            if (formattedTime.charAt(3) == '0' && formattedTime.charAt(4) == '0') {

                //replace the last digit of a full hour with "clock"
                formattedTime = formattedTime.substring(0, formattedTime.length() - 1) + "clock";

            }

        }

        String ttsText = PreferenceUtility.ttsfragement_getText(this);
        String formattedText;

        if (formattedTime.isEmpty()) {
                if (DateFormat.is24HourFormat(HomeActivity.this)) {

                    formattedText = ttsText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()))
                            .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                            .replace("%h", new SimpleDateFormat("HH", locale).format(new Date()))
                            .replace("%m", new SimpleDateFormat("mm", locale).format(new Date()))
                            .replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));

                } else {

                    formattedText = ttsText.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date()))
                            .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                            .replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
                            .replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)))
                            .replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                }
        } else {
            // Inject time into the custom utterance

            if (DateFormat.is24HourFormat(HomeActivity.this)) {

                formattedText = ttsText.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date()))
                        .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                        .replace("%h", new SimpleDateFormat("HH", locale).format(new Date()))
                        .replace("%m", new SimpleDateFormat("mm", locale).format(new Date()))
                        .replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));

            } else {

                formattedText = ttsText.replace("%t", formattedTime)
                        .replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date()))
                        .replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
                        .replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)))
                        .replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
            }
        }

        // Speak the formatted text
        SoundUtils.setVolumeToAppSettings(HomeActivity.this);
        System.out.println("Formatted Text: " + formattedText); // Log formatted text
        // The formatted time doubles as the utterance id; the listener above ignores it.
        tts.speak(formattedText, TextToSpeech.QUEUE_FLUSH, bundle, formattedTime);
    }


    /**
     * Static and shared by every instance of this activity, so the bound service and serviceBound
     * outlive a single screen. On connect it takes the service from the local binder, marks it
     * bound and asks it to set up its own speech engine. On disconnect only the flag is cleared,
     * and clockUpdateService keeps its last reference.
     */
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder returned by ClockUpdateService running in this same
            // process.
            ClockUpdateService.LocalBinder binder = (ClockUpdateService.LocalBinder) service;
            clockUpdateService = binder.getService();
            serviceBound = true;
            // Initialize TTS after service binding
            clockUpdateService.initTTS();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Registers getEnabled for ACTION_HOME_ENABLED, using the flag-taking overload on API 26 and
     * above to pass RECEIVER_NOT_EXPORTED. onPause unregisters it, and unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so every onPause must follow
     * a registration.
     */
    private void register_setEnabled() {

        IntentFilter intentFilter = new IntentFilter(ACTION_HOME_ENABLED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(getEnabled, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(getEnabled, intentFilter);
        }

    }

    /**
     * Same registration pattern, for getDisabled on ACTION_HOME_DISABLED.
     */
    private void register_getDisabled() {

        IntentFilter intentFilter = new IntentFilter(ACTION_HOME_DISABLED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(getDisabled, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(getDisabled, intentFilter);
        }

    }

    /**
     * Turns the chime off in response to an outside broadcast: it stores false, mirrors that on
     * the switch, shows the off texts and hides the next-notification line. It sends no
     * ACTION_DISABLE of its own.
     */
    private final BroadcastReceiver getDisabled = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PreferenceUtility.setHourly_switch(HomeActivity.this, false);
            binding.layoutTimerMain.hourlySwitch.setChecked(PreferenceUtility.getHourly_switch(HomeActivity.this));
            binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_off));
            binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.timer_off));
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.GONE);

        }
    };

    /**
     * Turns the chime on after an outside broadcast. resetProgress runs first, so the ring starts
     * from zero with a fresh maximum before setNextAlarmText writes the final text and
     * remaining-time progress.
     */
    private final BroadcastReceiver getEnabled = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PreferenceUtility.setHourly_switch(HomeActivity.this, true);
            binding.layoutTimerMain.hourlySwitch.setChecked(PreferenceUtility.getHourly_switch(HomeActivity.this));
            binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_on));
            resetProgress();
            setNextAlarmText();
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);


        }
    };

    /**
     * Registers getResetProgress for ACTION_RESET_PROGRESS, with the same version split as the
     * other receivers.
     */
    private void register_resetProgress() {

        IntentFilter intentFilter = new IntentFilter(ACTION_RESET_PROGRESS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(getResetProgress, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(getResetProgress, intentFilter);
        }

    }

    /**
     * Registers getUpdatedTiming for ACTION_UPDATE_TIMING, with the same version split as the
     * other receivers.
     */
    private void register_getUpdatedTiming() {

        IntentFilter intentFilter = new IntentFilter(ACTION_UPDATE_TIMING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(getUpdatedTiming, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(getUpdatedTiming, intentFilter);
        }

    }

    /**
     * Refreshes the text and ring without zeroing the progress first, unlike getResetProgress.
     */
    private final BroadcastReceiver getUpdatedTiming = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            setNextAlarmText();

        }
    };

    private final BroadcastReceiver getResetProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetProgress();
            setNextAlarmText();

        }
    };

    /**
     * Recomputes the silent-period alarm through AlarmUtils.getAlarmTimeSilent, then rebuilds the
     * ring maximum and next-notification text. If the silent switch is on and today is silent, the
     * snackbar shows and the text names the next normal day plus setAlarmProgress's time. If the
     * silent switch is on but today is normal, only intervals 0–2 are handled. If it is off, each
     * interval 0–4 sets the maximum and takes its next boundary time from AlarmUtils.
     */
    private void resetProgress() {

        AlarmUtils.getAlarmTimeSilent(this, PreferenceUtility.getSilent_start_long(this), PreferenceUtility.getSilent_end_long(this));

        // Posted to the view's message queue, so the reset runs after the work currently on the UI
        // thread.
        binding.layoutTimerMain.circleProgressBar.post(() -> binding.layoutTimerMain.circleProgressBar.setProgress(0f));

        String formattedTime = null;

        if (PreferenceUtility.getSilent_switch(this)){

            if (SilentTimeUtils.isWithinSilentDays(this)){

                if (snackbar != null)
                    snackbar.show();

                // "-" is the value that means there is no next normal day; otherwise the day name
                // goes on its own line above the time.
                if (!SilentTimeUtils.getNextNormalDay(this).equals("-")) {

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, SilentTimeUtils.getNextNormalDay(this) + "\n" + setAlarmProgress().toUpperCase()));

                } else {

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, setAlarmProgress().toUpperCase()));

                }

            } else {

                // Intervals 3 and 4 have no branch in this case, so formattedTime stays null and
                // the text is left as it was.
                if (PreferenceUtility.getRepeat_interval(this) == 0) {

                    formattedTime = setHourProgress();

                } else if (PreferenceUtility.getRepeat_interval(this) == 1) {

                    formattedTime = setHalfHourProgress();

                } else if (PreferenceUtility.getRepeat_interval(this) == 2) {

                    formattedTime = setQuarterHourProgress();

                }

            }

        } else {

            //update remaining HH:mm
            if (PreferenceUtility.getRepeat_interval(this) == 0) {

                // The ring maximum is the interval length in seconds: 3600, 1800, 900, 600 or 300
                // for intervals 0 to 4.
                binding.layoutTimerMain.circleProgressBar.setMaxValue(3600);

                formattedTime = AlarmUtils.getNextHourInterval(this);

            } else if (PreferenceUtility.getRepeat_interval(this) == 1) {

                binding.layoutTimerMain.circleProgressBar.setMaxValue(1800);

                formattedTime = AlarmUtils.getNextHalfHourInterval(this);

            } else if (PreferenceUtility.getRepeat_interval(this) == 2) {

                binding.layoutTimerMain.circleProgressBar.setMaxValue(15 * 60);

                formattedTime = AlarmUtils.getNextQuarterHourInterval(this);


            } else if (PreferenceUtility.getRepeat_interval(this) == 3) {

                binding.layoutTimerMain.circleProgressBar.setMaxValue(10 * 60);

                formattedTime = AlarmUtils.getNext10MinInterval(this);

            } else if (PreferenceUtility.getRepeat_interval(this) == 4) {

                binding.layoutTimerMain.circleProgressBar.setMaxValue(5 * 60);

                formattedTime = AlarmUtils.getNext5MinInterval(this);

            }
        }

        // formattedTime is null when a silent-day branch already wrote the text or when no
        // interval matched.
        if (formattedTime != null) {

            String text = getResources().getString(R.string.txt_next_notification, formattedTime.toUpperCase());
            binding.layoutTimerMain.txtRemainingTime.setText(text);
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);

        }

    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions the
     * permission path is treated as granted at once.
     */
    private void askForNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notiPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            onPermissionGranted();
        }
    }

    /**
     * Counts notification prompts. onResume uses the system prompt only while it is 0 and shows
     * the settings dialog only when it is 2; each denial adds one, and onPermissionGranted resets
     * it to 0. Trace: on the first resume a denial makes it 1. If the system will still show a
     * rationale, the prompt is asked again, and a second denial makes it 2. When onResume finds
     * notifications on, it sets 2 and onPermissionGranted immediately returns it to 0.
     */
    int askCount = 0;
    AlertDialog permissionDialog = null;

    /**
     * Builds a non-cancelable dialog once and re-shows the same instance later, so repeated
     * denials never stack dialogs. Its only button leads to the app's details page in system
     * settings.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog);
            builder.setTitle("Permission required")
                    .setCancelable(false)
                    .setMessage("Notification permission is needed to be allowed to use this app without any problems.")
                    .setPositiveButton("Settings", (dialog, which) -> {
                        dialog.dismiss();
                        // Cleared before leaving for another app, as the share and store paths
                        // also do.
                        AppOpenManager.canShowAppOpenAd = false;

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);

                    });

            permissionDialog = builder.create();
            permissionDialog.show();
        } else if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Reached from onResume whenever notifications are enabled, so every resume refreshes the
     * interval text, switches, sound label and volume from preferences and starts or syncs the
     * service. setSelectedRingtone must run before the play button is used, since the button
     * indexes the soundsList it builds.
     */
    private void onPermissionGranted() {
        askCount = 0;
        setIntervalText();
        setHourAndSilentSwitches();
        setSelectedRingtone(PreferenceUtility.getSound_position(this));
        setVolumeLevel();
        startNotificationService();

    }


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A denial counts toward askCount. If the system will still show
     * its rationale, the prompt is requested again; otherwise the settings dialog is shown.
     */
    ActivityResultLauncher<String> notiPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    onPermissionGranted();
                } else {
                    askCount++;

                    // A false rationale after a denial means the system prompt may no longer
                    // appear, so only the settings route is left.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        askForNotificationPermission();
                    } else {
                        showPermissionDialog();
                    }
                }
            }
    );

    /**
     * Re-read in onResume and setHourAndSilentSwitches from NotificationManagerCompat, which
     * reports whether this app's notifications are enabled.
     */
    private boolean notificationEnabled = false;

    /**
     * From API 31, exact alarms can require the user's approval. When canScheduleExactAlarms is
     * false, the system screen for it is opened. The result is not awaited, and the check repeats
     * on every onCreate.
     */
    void askAlarmPermission() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!alarmManager.canScheduleExactAlarms()) {

                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    startActivity(intent);

                }

            }
        }

    }

    AlarmReceiver alarmReceiver;
    /**
     * The play button's last chime; the next tap releases it before playing again.
     */
    MediaPlayer mPlayer;

    /**
     * Builds the screen in an order later steps rely on. The binding and views come first, then
     * TTS (usable only after onInit), the wait dialog and the launch counters. initIds must run
     * before initClickListeners, which uses the more-sheet binding and snackbars it creates.
     * setUpBillingClient precedes checkNotificationData because an offer dialog can open the
     * purchase dialog, which reads itemPrice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);
        tts = new TextToSpeech(this, this);
        alarmReceiver = new AlarmReceiver();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);


        askAlarmPermission();
        // Both counters rise by one on every creation of this screen. The rating count is compared
        // with 5 below and the share count with 9.
        PreferenceUtility.setShare_count(this, PreferenceUtility.getShare_count(this) + 1);
        PreferenceUtility.setRating_count(this, PreferenceUtility.getRating_count(this) + 1);

        // Update and transfer checks run only with a connection. Any exception from them is logged
        // so it cannot abort the rest of onCreate.
        try {

            if (ExpertClass.isInternetIsConnected(this)) {

                checkForUpdate();
                checkForTransfer();

            }

        } catch (Exception e) {

            Log.e("Exception", "Exception: " + e.getMessage());

        }

        initIds();
        initClickListeners();

        // The purchase icon shows only for non-pro users; onResume repeats this check after
        // billing may have changed the flag.
        if (PreferenceUtility.getProVersion(this)) {

            binding.imgPurchase.setVisibility(View.GONE);

        } else {

            binding.imgPurchase.setVisibility(View.VISIBLE);

        }

        setUpBillingClient();

        checkNotificationData();

        // Shows the rating dialog on the fifth creation and resets the count, so it returns after
        // five more. Counts 1 to 4 pass; count 5 shows the dialog and stores 0.
        if (PreferenceUtility.getRating_count(this) == 5) {

            openRatingDialog();
            PreferenceUtility.setRating_count(this, 0);

        }

        // The share count is not reset here, only by the share dialog's buttons. While the share
        // dialog flag is false, the count keeps rising past 9 and this equality no longer matches.
        if (PreferenceUtility.getShare_count(this) == 9) {

            if (PreferenceUtility.getShareDialog(this)) {

                showShareDialog();

            }

        }

        // Writes default silent start and end times only when none are stored, before the service
        // is started below.
        setDefaultSilentTime();

        startNotificationService();

    }

    /**
     * Parses the stored weekday JSON into Days with Gson and counts the checked entries; "-" means
     * no list is stored and yields false. When all seven days are checked, it switches the chime
     * off in preferences and views, broadcasts ACTION_DISABLE and returns true. The main tile uses
     * that result to refuse turning the chime on.
     */
    public boolean checkSilentDays() {

        if (!PreferenceUtility.getWeek_days(this).equals("-")) {

            Gson gson = new Gson();
            String json = PreferenceUtility.getWeek_days(this);
            Type type = new TypeToken<List<Days>>() {
            }.getType();
            ArrayList<Days> daysList = gson.fromJson(json, type);
            ArrayList<Days> selectedDays = new ArrayList<>();
            for (int i = 0; i < daysList.size(); i++) {

                if (daysList.get(i).isChecked()) {
                    selectedDays.add(daysList.get(i));
                }

            }
            // Seven checked days leave no day for chimes, so the chime is forced off.
            if (selectedDays.size() == 7) {

                PreferenceUtility.setHourly_switch(this, false);
                binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_off));
                binding.layoutTimerMain.circleProgressBar.setProgress(0f);
                Intent intent = new Intent(ACTION_DISABLE);
                sendBroadcast(intent);
                binding.layoutTimerMain.txtNextNotification.setVisibility(View.GONE);

                return true;
            }
        }
        return false;
    }

    /**
     * Wires the taps for the timer tile, custom chime row, purchase icon, more sheet and its
     * items, settings rows, play button and volume slider. It uses moreSheetBinding,
     * moreSheetDialog and the snackbars, so initIds must run first.
     */
    private void initClickListeners() {
        // Toggles the chime from the switch's current state, unless every weekday is silent, in
        // which case only the silent-day snackbar appears. Each toggle stores the new value,
        // broadcasts ACTION_ENABLE or ACTION_DISABLE, and then re-reads the switch from
        // preferences.
        binding.layoutTimerMain.conMain.setOnClickListener(v -> {

            if (!checkSilentDays()) {

                if (binding.layoutTimerMain.hourlySwitch.isChecked()) {

                    PreferenceUtility.setHourly_switch(this, false);
                    binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_off));
                    binding.layoutTimerMain.circleProgressBar.setProgress(0f);

                    Intent intent = new Intent(ACTION_DISABLE);
                    sendBroadcast(intent);

                    binding.layoutTimerMain.txtNextNotification.setVisibility(View.GONE);

                } else {

                    ExpertClass.firebaseEvent(this, "hs_ern_on", "hs_ern_on");
                    PreferenceUtility.setHourly_switch(this, true);

                    Intent intent = new Intent(ACTION_ENABLE);
                    sendBroadcast(intent);

                    binding.layoutTimerMain.circleProgressBar.setProgress(0f);
                    binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);
                    binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_on));
                    binding.layoutTimerMain.progressTimer.setVisibility(View.VISIBLE);

                }

                binding.layoutTimerMain.hourlySwitch.setChecked(PreferenceUtility.getHourly_switch(this));

                // Shown unconditionally here; setNextAlarmText hides it again when the chime is
                // now off.
                binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);

                setNextAlarmText();

            } else {

                // No null check is needed because initIds created the snackbar before this
                // listener was set.
                snackbar.show();

            }

        });

        // Flips the stored custom chime flag from the switch's state, dimming the add row to half
        // alpha when off. The switch is then set from the stored flag, since the touch listener in
        // initIds stops the switch toggling itself.
        binding.layoutCustomChime.llCustomChime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.layoutCustomChime.switchCustomChime.isChecked()) {
                    // Change the alpha when the switch is turned off
                    binding.layoutCustomChime.llAddCustomChime.setAlpha(0.5f);
                    PreferenceUtility.setSwitchCustomChime(HomeActivity.this, false);
                } else {
                    ExpertClass.firebaseEvent(HomeActivity.this, "hs_ecc_on", "hs_ecc_on");
                    // Change the alpha when the switch is turned on

                    binding.layoutCustomChime.llAddCustomChime.setAlpha(1.0f);
                    PreferenceUtility.setSwitchCustomChime(HomeActivity.this, true);
                }
                binding.layoutCustomChime.switchCustomChime.setChecked(PreferenceUtility.getSwitchCustomChime(HomeActivity.this));

            }
        });



        // Offline, the internet snackbar shows and the method returns before the analytics event
        // or dialog. Online, the event is logged and the purchase dialog opens.
        binding.imgPurchase.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.d("HomeActivity", "imgPurchase clicked");
                Toast.makeText(HomeActivity.this, "Clicked!", Toast.LENGTH_SHORT).show();
                if (!ExpertClass.isInternetIsConnected(HomeActivity.this)) {
                    Log.d("HomeActivity", "Event Passing: hs_prm");
                    Toast.makeText(HomeActivity.this, "Event hs_prm passed", Toast.LENGTH_SHORT).show();
                    snackbar_internet.show();
                    Log.d("HomeActivity", "Event Passed: hs_prm");
                    return;
                }
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_prm", "hs_prm");
                openPurchaseDialog();
            }

        });
        binding.imgMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showMoreSheet();
            }
        });

        // Opens the repeat-interval list in SelectionActivity. The extras choose the list and mark
        // the visit as counting toward ads, and NetWorkTypeCheck decides whether an interstitial
        // comes first.
        binding.layoutGeneralSettings.llRepeatTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_repeat", "hs_repeat");
                clickCount = SP.getInt(HomeActivity.this, SP.getClickCount, 1);
                Log.e("TAG", "ADS_COUNT:ads_count " + AdsUtils.ads_count + "     " + FirebaseDataManager.AD_COUNTER);

                Intent intent = new Intent(HomeActivity.this, SelectionActivity.class);
                intent.putExtra("selection_type", "repeat");
                intent.putExtra("count_ads", true);
                intent.putExtra("is_custom", false);
                NetWorkTypeCheck(intent);

            }
        });

        // Same as the repeat row, but for the sound list.
        binding.layoutGeneralSettings.llSounds.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_sounds", "hs_sounds");
                clickCount = SP.getInt(HomeActivity.this, SP.getClickCount, 1);
                Log.e("TAG", "ADS_COUNT:ads_count " + AdsUtils.ads_count + "     " + FirebaseDataManager.AD_COUNTER);

                Intent intent = new Intent(HomeActivity.this, SelectionActivity.class);
                intent.putExtra("selection_type", "sounds");
                intent.putExtra("count_ads", true);
                intent.putExtra("is_custom", false);
                NetWorkTypeCheck(intent);
            }
        });


        // Previews the chime from the current settings. With sound on and the switch read by
        // getOnlyTimeSwitch on, either speakOutBefore speaks and then chimes, or a local
        // MediaPlayer chimes and then speakOutAfter speaks. With sound on and that switch off, it
        // only chimes. With sound off, it vibrates and speaks. Language and voice are applied here
        // too, though both speak methods set them again.
        binding.imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_pb", "hs_pb");
                if (PreferenceUtility.getSound_switch(HomeActivity.this)) {
                    if (PreferenceUtility.getOnlyTimeSwitch(HomeActivity.this)) {
                        if (PreferenceUtility.getSpeak_before(HomeActivity.this)) {
                            // Get any new or updated settings you might have
                            String selectedLanguage = PreferenceUtility.ttscustom_getLanguage(HomeActivity.this);
                            String selectedVoice = PreferenceUtility.ttscustom_getVoice(HomeActivity.this);

                            Locale locale = Locale.forLanguageTag(selectedLanguage);
                            tts.setLanguage(locale);

                            // Set the voice if changed
                            if (selectedVoice != null && !selectedVoice.isEmpty()) {
                                Set<Voice> voices = tts.getVoices();
                                for (Voice voice : voices) {
                                    if (voice.getName().equals(selectedVoice)) {
                                        tts.setVoice(voice);
                                        break;
                                    }
                                }
                            }
                            speakOutBefore();
                        }
                        else {
                            VibratorUtils.vibrateDevice(HomeActivity.this, false,  PreferenceUtility.getVibratorType(HomeActivity.this));
                            try {
                                int value = PreferenceUtility.getSound_position(HomeActivity.this);

                                // Releases the previous preview before replacing it, so repeated
                                // taps do not leave several players holding audio resources.
                                if (mPlayer != null) {
                                    mPlayer.release();
                                }
                                mPlayer = new MediaPlayer();
                                // A path of "-" marks a bundled sound under assets/music, as set
                                // by setSelectedRingtone; any other value is an absolute file
                                // path. The stored position indexes soundsList, so an empty list
                                // or a stale position throws and lands in the catch below.
                                if (soundsList.get(value).getPath().equals("-")) {
                                    // asset
                                    AssetFileDescriptor afd = null;
                                    afd = getAssets().openFd("music/" + soundsList.get(value).getName());
                                    mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                    // The descriptor can be closed once setDataSource returns,
                                    // because the player keeps its own duplicate.
                                    afd.close();
                                } else {
                                    // from storage
                                    mPlayer.setDataSource(soundsList.get(value).getPath());
                                }
                                // prepare is synchronous, so this tap waits on the UI thread until
                                // the source is ready.
                                mPlayer.prepare();
                                SoundUtils.setVolumeToAppSettings(HomeActivity.this);
                                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                mPlayer.setLooping(false);

                                mPlayer.start();
                                // Starting the spoken time from the completion listener gives the
                                // chime-then-speech order.
                                mPlayer.setOnCompletionListener(mp -> {

                                    speakOutAfter();
                                });
                            } catch (Exception exception) {
                                Log.e("Exception", "Exception: " + exception.getMessage());
                                setSelectedRingtone(PreferenceUtility.getSound_position(HomeActivity.this));
                            }
                        }
                    }
                    else {
                        // Chime-only path: vibration plus the selected sound, with nothing spoken
                        // afterwards.
                        Log.e("TAG", "getcallvbaxccksd:...........call this 2 ");

                        VibratorUtils.vibrateDevice(HomeActivity.this, false,  PreferenceUtility.getVibratorType(HomeActivity.this));

                        Log.e("TAG", "onClick: ");
                        try {
                            int value = PreferenceUtility.getSound_position(HomeActivity.this);

                            if (mPlayer != null) {
                                mPlayer.release();
                            }
                            mPlayer = new MediaPlayer();
                            if (soundsList.get(value).getPath().equals("-")) {
                                // asset
                                AssetFileDescriptor afd = null;
                                afd = getAssets().openFd("music/" + soundsList.get(value).getName());
                                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                afd.close();
                            } else {
                                // from storage
                                mPlayer.setDataSource(soundsList.get(value).getPath());
                            }
                            mPlayer.prepare();
                            SoundUtils.setVolumeToAppSettings(HomeActivity.this);
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                            mPlayer.setLooping(false);

                            mPlayer.start();
                            // Empty listener: in this branch nothing follows the chime.
                            mPlayer.setOnCompletionListener(mp -> {
                            });
                        } catch (Exception exception) {
                            Log.e("Exception", "Exception: " + exception.getMessage());
                            setSelectedRingtone(PreferenceUtility.getSound_position(HomeActivity.this));
                        }
                    }

                } else {
                    // Sound off: only vibration and speech.
                    Log.e("TAG", "getcallvbaxccksd:...........call this 4 ");

                    VibratorUtils.vibrateDevice(HomeActivity.this, false,  PreferenceUtility.getVibratorType(HomeActivity.this));

                    // Get any new or updated settings you might have
                    String selectedLanguage = PreferenceUtility.ttscustom_getLanguage(HomeActivity.this);
                    String selectedVoice = PreferenceUtility.ttscustom_getVoice(HomeActivity.this);

                    Locale locale = Locale.forLanguageTag(selectedLanguage);
                    tts.setLanguage(locale);

                    // Set the voice if changed
                    if (selectedVoice != null && !selectedVoice.isEmpty()) {
                        Set<Voice> voices = tts.getVoices();
                        for (Voice voice : voices) {
                            if (voice.getName().equals(selectedVoice)) {
                                tts.setVoice(voice);
                                break;
                            }
                        }
                    }
                    speakOutAfter();
                }

            }
        });

        // Closes the sheet first, then opens the other-apps screen only with a connection; offline
        // it shows the internet snackbar.
        moreSheetBinding.llMoreApps.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (moreSheetDialog != null && moreSheetDialog.isShowing()) {
                    moreSheetDialog.dismiss();
                }
                if (ExpertClass.isInternetIsConnected(HomeActivity.this)) {

                    startActivity(new Intent(HomeActivity.this, MoreAppsActivity.class));

                } else {
                    snackbar_internet.show();
                }
            }
        });


        // Logs the rate event only if the sheet is showing, then closes it and opens the rating
        // dialog. moreSheetDialog is set in initIds, so dismiss here runs on a built dialog.
        moreSheetBinding.llRateApp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (moreSheetDialog != null && moreSheetDialog.isShowing()) {
                    ExpertClass.firebaseEvent(HomeActivity.this, "hs_td_rate", "hs_td_rate");
                }
                moreSheetDialog.dismiss();
                openRatingDialog();
            }
        });

        // Same flow for sharing, ending in the system share chooser.
        moreSheetBinding.llShareApp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (moreSheetDialog != null && moreSheetDialog.isShowing()) {
                    ExpertClass.firebaseEvent(HomeActivity.this, "hs_td_share", "hs_td_share");
                }
                moreSheetDialog.dismiss();

                openShareIntent();

            }
        });

        // The privacy screen opens only with a connection; otherwise the internet snackbar
        // appears.
        moreSheetBinding.llPrivacyPolicy.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (moreSheetDialog != null && moreSheetDialog.isShowing()) {
                    moreSheetDialog.dismiss();
                }
                if (ExpertClass.isInternetIsConnected(HomeActivity.this)) {

                    startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));

                } else {
                    snackbar_internet.show();
                }
            }
        });

        // Every slider change, including setValue calls from setVolumeLevel, updates the label and
        // the stored volume, because fromUser is not checked.
        binding.layoutGeneralSettings.sliderVolume.addOnChangeListener((slider, value, fromUser) -> {
            onVolumeSliderChanged(slider, value, fromUser);

        });

    }

    /**
     * The label is the slider value as a percentage of the music stream maximum, and the stored
     * value is the rounded raw step. With a maximum of 15, value 9 gives round(900/15) = 60 shown
     * and 9 stored; value 7 gives round(46.67) = 47.
     */
    private void onVolumeSliderChanged(@NonNull Slider slider, float value, boolean fromUser) {
        binding.layoutGeneralSettings.txtVolume.setText(String.valueOf(Math.round(100 * slider.getValue() / ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC))));
        PreferenceUtility.setVolume_value(HomeActivity.this, Math.round(slider.getValue()));
    }

    /**
     * Ad gate for opening a screen. AdsUtils.ads_count is static and shared with other screens.
     * When it equals FirebaseDataManager.AD_COUNTER it resets to 1 and an interstitial is tried;
     * otherwise it grows by one and the screen opens at once. Starting from 1 with a counter of 3,
     * taps go 1→2 (open), 2→3 (open), then 3 matches, resets and tries an ad, so every third tap.
     * With ads disallowed for HOME_ACTIVITY_FS, the screen simply opens.
     */
    void NetWorkTypeCheck(Intent intent1) {

        FirebaseDataManager dataManager = new FirebaseDataManager(HomeActivity.this);
        boolean adShow = dataManager.canAdShow(FirebaseDataManager.HOME_ACTIVITY_FS);

        if (adShow) {

            if (AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
                AdsUtils.ads_count = 1;

                // Network type 1 uses the home unit from resources, 2 uses ADAX_FS_ID, and 9 picks
                // between them per screen with HOME_ACTIVITY_FS_TYPE; any other type there opens
                // the screen at once. For any other network nothing is loaded and the intent is
                // not started.
                if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                    // If the ad loads within seven seconds, its callback cancels this fallback and
                    // shows the ad. Otherwise ShowAd runs, finds no ad and opens the screen.
                    progressDialog.show();
                    LoadFullScreenAds(intent1);
                    handler.postDelayed(() -> ShowAd(intent1), 7000);

                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                    progressDialog.show();
                    LoadFullScreenAdsAdax(intent1);
                    handler.postDelayed(() -> ShowAd(intent1), 7000);

                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {

                    if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 1) {

                        progressDialog.show();
                        LoadFullScreenAds(intent1);
                        handler.postDelayed(() -> ShowAd(intent1), 7000);

                    } else if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 2) {
                        progressDialog.show();
                        LoadFullScreenAdsAdax(intent1);
                        handler.postDelayed(() -> ShowAd(intent1), 7000);

                    } else {
                        startActivity(intent1);
                    }


                }
            } else {
                AdsUtils.ads_count++;
                startActivity(intent1);
            }
        } else {
            startActivity(intent1);
        }

    }

    /**
     * Shows the more-options sheet fully expanded. setSkipCollapsed(true) makes a downward drag
     * dismiss it instead of stopping at the collapsed height.
     */
    private void showMoreSheet() {

        moreSheetDialog.show();
        moreSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        moreSheetDialog.getBehavior().setSkipCollapsed(true);

    }

    /**
     * Set only by the load callbacks, and cleared when an ad is dismissed, fails to show or fails
     * to load. ShowAd treats null as nothing ready.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Loads an interstitial with the home unit id from resources and shows it as soon as it loads.
     * Navigation to intent happens only when the ad is closed or fails to show. On a failed load
     * only the reference is cleared; the seven-second fallback still pending on the handler then
     * opens the screen through ShowAd.
     */
    public void LoadFullScreenAds(Intent intent) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                HomeActivity.this,
                getResources().getString(R.string.home_alternateFS),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        HomeActivity.this.mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // Clear the mInterstitialAd object reference when an ad fails to show.
                                mInterstitialAd = null;
                                // The fallback was cancelled when the ad loaded, so go on here.
                                continueExe(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            // Navigation after a shown ad happens only here, once the ad is closed.
                            // Clearing the reference first keeps ShowAd from showing it again.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // Set the ad reference to null so you don't show the ad a second time.
                                HomeActivity.this.mInterstitialAd = null;
                                continueExe(intent);
                            }
                        });

                        // Cancels the pending ShowAd fallback so the screen does not open while
                        // the ad is up.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        // show needs a live activity, so a destroyed one is skipped.
                        if (!isDestroyed()) {
                            // The wait dialog stays open while the ad shows; continueExe closes it
                            // when the ad is dismissed.
                            mInterstitialAd.show(HomeActivity.this);
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        HomeActivity.this.mInterstitialAd = null;
                    }
                });
    }

    /**
     * Same flow for the ADAX_FS_ID unit, with analytics events for loaded and failed ads. The
     * request is built on a new thread, but the load itself is posted to the UI thread. Unlike
     * LoadFullScreenAds, a failed load cancels the fallback and opens the screen at once.
     */
    public void LoadFullScreenAdsAdax(Intent intent) {
        new Thread(() -> {

            AdRequest adRequest = new AdRequest.Builder().build();

            runOnUiThread(() -> InterstitialAd.load(
                    HomeActivity.this,
                    FirebaseDataManager.ADAX_FS_ID,
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            HomeActivity.this.mInterstitialAd = interstitialAd;
                            ExpertClass.firebaseEvent(HomeActivity.this, "adx_fullscreen_show", "adx_fullscreen_show");
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // Clear the mInterstitialAd object reference when an ad fails to show.
                                    mInterstitialAd = null;
                                    continueExe(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    HomeActivity.this.mInterstitialAd = null;
                                    continueExe(intent);

                                }
                            });

                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            if (!isDestroyed()) {
                                mInterstitialAd.show(HomeActivity.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            ExpertClass.firebaseEvent(HomeActivity.this, "adx_fullscreen_fail", "adx_fullscreen_fail");
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            HomeActivity.this.mInterstitialAd = null;
                            continueExe(intent);
                        }
                    }));
        }).start();
    }

    /**
     * Common navigation step after an ad attempt. Clearing all handler callbacks stops a
     * still-pending fallback from opening the screen a second time. The wait dialog closes before
     * the new screen starts.
     */
    private void continueExe(Intent intent) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        progressDialog.dismiss();
        startActivity(intent);
    }

    /**
     * With a loaded ad, only the dialog is dismissed here, and the intent starts from
     * onAdDismissedFullScreenContent, or onAdFailedToShowFullScreenContent. Without one, it
     * navigates straight away.
     */
    private void ShowAd(Intent intent) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(HomeActivity.this);
            progressDialog.dismiss();
        } else {
            continueExe(intent);
        }
    }

    /**
     * Consumes a pending pushed-notification model held statically by NotificationParser. The
     * types share, rate, message, link and offer are matched case-insensitively, and each clears
     * the model after showing its dialog, so it shows once. Offer dialogs are skipped for pro
     * users, but the model is still cleared. Any other type leaves the model set.
     */
    private void checkNotificationData() {
        if (NotificationParser.getNotificationModel() != null) {
            NotificationModel notificationModel = NotificationParser.getNotificationModel();

            if (notificationModel.getType().equalsIgnoreCase("share")) {
                showShareDialogNotification(notificationModel);
                NotificationParser.setNotificationModel(null);
            } else if (notificationModel.getType().equalsIgnoreCase("rate")) {
                showRateDialogNotification(notificationModel);
                NotificationParser.setNotificationModel(null);
            } else if (notificationModel.getType().equalsIgnoreCase("message")) {
                showMessageDialogNotification(notificationModel);
                NotificationParser.setNotificationModel(null);
            } else if (notificationModel.getType().equalsIgnoreCase("link")) {
                showLinkDialogNotification(notificationModel);
                NotificationParser.setNotificationModel(null);
            } else if (notificationModel.getType().equalsIgnoreCase("offer")) {
                if (!PreferenceUtility.getProVersion(this)) {
                    showOfferDialogNotification(notificationModel);
                }
                NotificationParser.setNotificationModel(null);
            }
        }
    }

    /**
     * Opens url in a Custom Tab with a white toolbar; the url comes straight from the notification
     * model.
     */
    private void openLink(String url) {
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.white))
                .build();
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(params)
                .build();

        intent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Not cancelable, so only the share or no-thanks button closes it; DisplayUtils.isTablet picks
     * the dialog style, as in the other notification dialogs. Buttons are colored after show,
     * because AlertDialog.getButton returns them only once the dialog has been shown.
     */
    private void showShareDialogNotification(NotificationModel notificationModel) {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);

        }
        builder.setTitle(notificationModel.getTitle()).setMessage(notificationModel.getMessage())
                .setPositiveButton(getResources().getString(R.string.share_btn), (dialog, which) -> {
                    openShareIntent();
                    dialog.dismiss();
                }).setNegativeButton(getResources().getString(R.string.no_thanks_btn), (dialog, which) -> {
                    dialog.dismiss();

                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The rate button opens the in-app rating dialog rather than the store.
     */
    private void showRateDialogNotification(NotificationModel notificationModel) {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(notificationModel.getTitle()).setMessage(notificationModel.getMessage())
                .setPositiveButton(getResources().getString(R.string.rate_us), (dialog, which) -> {
                    openRatingDialog();
                    dialog.dismiss();
                }).setNegativeButton(getResources().getString(R.string.no_thanks_btn), (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    /**
     * Only an OK button; the notification's title and message are shown as received.
     */
    private void showMessageDialogNotification(NotificationModel notificationModel) {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(notificationModel.getTitle()).setMessage(notificationModel.getMessage())
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Open dismisses the dialog first, then launches the notification's url through openLink.
     */
    private void showLinkDialogNotification(NotificationModel notificationModel) {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(notificationModel.getTitle()).setMessage(notificationModel.getMessage())
                .setPositiveButton(getResources().getString(R.string.open), (dialog, which) -> {
                    dialog.dismiss();
                    openLink(notificationModel.getUrl());
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The pro button leads to the purchase dialog; checkNotificationData has already skipped this
     * dialog for pro users.
     */
    private void showOfferDialogNotification(NotificationModel notificationModel) {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(notificationModel.getTitle()).setMessage(notificationModel.getMessage())
                .setPositiveButton(getResources().getString(R.string.pro), (dialog, which) -> {
                    dialog.dismiss();
                    openPurchaseDialog();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    /**
     * Shows a remotely configured update prompt when RemoteConfigUtils reports one. Type 1 offers
     * update or cancel. Type 2 offers update or exit, and exit calls finishAffinity to close this
     * task's activities. Any other type shows nothing. The update button only opens the store page
     * and closes the dialog.
     */
    private void checkForUpdate() {
        if (RemoteConfigUtils.isUpdateAvailable()) {
            AlertDialog.Builder builder;
            if (DisplayUtils.isTablet(HomeActivity.this)) {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
            } else {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
            }
            if (RemoteConfigUtils.getUpdateType() == 1) {
                builder.setTitle(RemoteConfigUtils.getUpdateTitle()).setMessage(RemoteConfigUtils.getUpdateText())
                        .setPositiveButton(getResources().getString(R.string.do_update), (dialog, which) -> {
                            dialog.dismiss();
                            openPlayStore();
                        }).setNegativeButton(getResources().getString(R.string.cancel_update), (dialog, which) -> {
                            dialog.dismiss();

                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (RemoteConfigUtils.getUpdateType() == 2) {
                builder.setTitle(RemoteConfigUtils.getUpdateTitle()).setMessage(RemoteConfigUtils.getUpdateText())
                        .setPositiveButton(getResources().getString(R.string.do_update), (dialog, which) -> {
                            dialog.dismiss();
                            openPlayStore();
                        }).setNegativeButton(getResources().getString(R.string.exit_update), (dialog, which) -> {
                            dialog.dismiss();
                            finishAffinity();

                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }


        }

    }


    /**
     * Installs a scroll listener that slides the play button off-screen while scrolling down and
     * back while scrolling up. When either snackbar is showing, the button returns to a raised
     * position above it, using the same scroll_margin_bottom_ad as snackbarCallback. It runs on
     * every onResume, and each call replaces the previous listener.
     */
    private void hideShowFAB() {
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The scrollY > 0 condition keeps the button in place at the very top.
            if (scrollY > oldScrollY && scrollY > 0) {
                // Scroll down, hide the FAB down off the screen
                binding.imgPlay.animate()
                        .translationY(getScreenHeight())
                        .setDuration(300)
                        .setInterpolator(new AccelerateInterpolator());
            }
            if (scrollY < oldScrollY) {
                // Scroll up
                if (snackbar.isShown() || snackbar_internet.isShown()) {

                    binding.imgPlay.animate()
                            .translationY(-getResources().getDimensionPixelSize(R.dimen.scroll_margin_bottom_ad))
                            .setDuration(300)
                            .setInterpolator(new DecelerateInterpolator());

                } else {

                    // Show the FAB
                    binding.imgPlay.animate()
                            .translationY(0)
                            .setDuration(300)
                            .setInterpolator(new DecelerateInterpolator());

                }
            }
        });
    }

    /**
     * Full display height in pixels; translating by it moves the button below the visible area
     * from any position.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Remote transfer notice with a single button and no cancel, so the dialog closes only by
     * opening the configured link with ACTION_VIEW.
     */
    private void checkForTransfer() {
        if (RemoteConfigUtils.isTransferAvailable()) {
            AlertDialog.Builder builder;
            if (DisplayUtils.isTablet(HomeActivity.this)) {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
            } else {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);

            }
            builder.setTitle(RemoteConfigUtils.getTransferTitle()).setMessage(RemoteConfigUtils.getTransferText())
                    .setPositiveButton(getResources().getString(R.string.do_transfer), (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigUtils.getTransferLink())));
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Periodic share prompt. Share and Later both reset the count to 0, so the prompt comes back
     * after nine more creations. No thanks also stores false for the share dialog flag, which
     * stops onCreate from showing it again.
     */
    private void showShareDialog() {
        AlertDialog.Builder builder;
        if (DisplayUtils.isTablet(HomeActivity.this)) {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(getResources().getString(R.string.share_app))
                .setMessage(getResources().getString(R.string.share_desc))
                .setPositiveButton(getResources().getString(R.string.share_btn), (dialog, which) -> {
                    PreferenceUtility.setShare_count(HomeActivity.this, 0);
                    openShareIntent();
                    dialog.dismiss();
                }).setNegativeButton(getResources().getString(R.string.no_thanks_btn), (dialog, which) -> {
                    PreferenceUtility.setShareDialog(HomeActivity.this, false);
                    PreferenceUtility.setShare_count(HomeActivity.this, 0);
                    dialog.dismiss();

                }).setNeutralButton(getResources().getString(R.string.later_btn), (dialog, which) -> {
                    PreferenceUtility.setShare_count(HomeActivity.this, 0);
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));

    }

    /**
     * Opens the system chooser with plain text, taking the subject and message from resources. The
     * app-open flag is cleared first, as when leaving for settings or the store.
     */
    private void openShareIntent() {
        AppOpenManager.canShowAppOpenAd = false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String shareMessage = getResources().getString(R.string.share_app_text);


        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app_using)));
    }

    /**
     * False while this screen is resumed and true after onStop.
     */
    boolean inBG = false;

    /**
     * Registers the four receivers that onPause removes, forces the chime off if every day is
     * silent, refreshes the purchase icon, and prepares the exit dialog and banner when remote
     * flags allow. It then handles notification permission. The banner follows the same network
     * scheme as the interstitials: 1 uses the resource unit, 2 uses loadBannerAdxHome, and 9
     * chooses between them by HOME_ACTIVITY_BN_TYPE.
     */
    @Override
    protected void onResume() {

        super.onResume();
        inBG = false;
        register_resetProgress();
        register_getUpdatedTiming();
        register_setEnabled();
        register_getDisabled();
        checkSilentDays();


        if (PreferenceUtility.getProVersion(this)) {

            binding.imgPurchase.setVisibility(View.GONE);

        } else {

            binding.imgPurchase.setVisibility(View.VISIBLE);

        }

        // setUpExitDialog inflates a fresh binding each time, so the exit native ad is reloaded on
        // every resume while allowed.
        if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.EXIT_NATIVE)) {

            setUpExitDialog();
            refreshNative();

        }
        hideShowFAB();

        if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.HOME_ACTIVITY_BN)) {

            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {

                AdsUtils.loadBannerHome(HomeActivity.this, getString(R.string.banner_id_home), binding.bannerContainer);

            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {

                AdsUtils.loadBannerAdxHome(HomeActivity.this, binding.bannerContainer);

            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {

                if (FirebaseDataManager.HOME_ACTIVITY_BN_TYPE == 1) {

                    AdsUtils.loadBannerHome(HomeActivity.this, getString(R.string.banner_id_home), binding.bannerContainer);

                } else if (FirebaseDataManager.HOME_ACTIVITY_BN_TYPE == 2) {

                    AdsUtils.loadBannerAdxHome(HomeActivity.this, binding.bannerContainer);

                }

            }

        }

        // Permission step. With notifications enabled, askCount becomes 2 and onPermissionGranted
        // refreshes the screen and resets it to 0. Otherwise, 0 means ask through the system
        // prompt and 2 means show the settings dialog; any other count does nothing this time.
        notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notificationEnabled) {
            askCount = 2;
        }

        if (!notificationEnabled) {
            if (askCount == 0) {
                askForNotificationPermission();
            } else if (askCount == 2) {
                showPermissionDialog();
            }
        } else {
            onPermissionGranted();
        }

    }


    /**
     * Ring maximum for the hourly interval when silent time is on but today is a normal day. It
     * moves the stored alarm time back one hour to :00, takes the gap to the silent-period alarm
     * as days, hours and minutes, drops the days and turns hours into minutes. Alarm 05:40 gives
     * 04:00; a silent alarm at 06:00 leaves 2 h, so the maximum is 120 × 60 = 7200 seconds. It
     * returns the stored silent alarm text.
     */
    private String setHourProgress() {
        Calendar NotiCal = Calendar.getInstance();
        NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
        // Calendar is lenient by default, so an hour of −1 at 00:xx rolls back to 23:00 of the
        // previous day.
        NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY) - 1);
        NotiCal.set(Calendar.MINUTE, 0);
        NotiCal.set(Calendar.SECOND, 0);
        NotiCal.set(Calendar.MILLISECOND, 0);
        long millis = NotiCal.getTimeInMillis();

        long diff;
        long time_diff;
        int days;
        int hours;
        int minutes;

        diff = PreferenceUtility.getAlarm_time_silent(this) - millis;

        days = (int) (diff / (24 * 60 * 60 * 1000));
        time_diff = diff - (days * 24 * 60 * 60 * 1000);
        hours = (int) (time_diff / (60 * 60 * 1000));
        time_diff = time_diff - (hours * 60 * 60 * 1000);
        minutes = (int) (time_diff / (60 * 1000));

        // A negative hour count is made positive, while the minute remainder keeps its own sign.
        if (hours < 0)
            hours = -hours;
        if (hours != 0 && hours > 0) {
            minutes += hours * 60;
        }

        binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

        return PreferenceUtility.getAlarm_time_silent_str(this);
    }

    /**
     * Half-hour variant: minutes 1–30 step back to :00 of the same hour, while :00 and 31–59 step
     * back to :30 of the previous hour. So 10:15 becomes 10:00, 10:45 becomes 09:30 and 10:00
     * becomes 09:30. The rest matches setHourProgress.
     */
    private String setHalfHourProgress() {
        Calendar NotiCal = Calendar.getInstance();
        NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
        if (NotiCal.get(Calendar.MINUTE) > 0 && NotiCal.get(Calendar.MINUTE) <= 30) {

            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY));
            NotiCal.set(Calendar.MINUTE, 0);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        } else {
            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY) - 1);
            NotiCal.set(Calendar.MINUTE, 30);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        }
        long millis = NotiCal.getTimeInMillis();

        long diff;
        long time_diff;
        int days;
        int hours;
        int minutes;

        diff = PreferenceUtility.getAlarm_time_silent(this) - millis;

        days = (int) (diff / (24 * 60 * 60 * 1000));
        time_diff = diff - (days * 24 * 60 * 60 * 1000);
        hours = (int) (time_diff / (60 * 60 * 1000));
        time_diff = time_diff - (hours * 60 * 60 * 1000);
        minutes = (int) (time_diff / (60 * 1000));

        if (hours < 0)
            hours = -hours;
        if (hours != 0 && hours > 0)
            minutes += hours * 60;

        binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

        return PreferenceUtility.getAlarm_time_silent_str(this);

    }

    /**
     * Quarter-hour variant: minutes 0–15 go to :00, 16–30 to :15 and 31–45 to :30 of the same
     * hour, and 46–59 go to :45 of the previous hour. So 10:50 becomes 09:45 and 10:20 becomes
     * 10:15. The gap to the silent alarm then becomes the ring maximum as in setHourProgress.
     */
    private String setQuarterHourProgress() {
        Calendar NotiCal = Calendar.getInstance();
        NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
        if (NotiCal.get(Calendar.MINUTE) <= 15) {

            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY));
            NotiCal.set(Calendar.MINUTE, 0);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        } else if (NotiCal.get(Calendar.MINUTE) > 15 && NotiCal.get(Calendar.MINUTE) <= 30) {
            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY));
            NotiCal.set(Calendar.MINUTE, 15);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        } else if (NotiCal.get(Calendar.MINUTE) > 30 && NotiCal.get(Calendar.MINUTE) <= 45) {

            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY));
            NotiCal.set(Calendar.MINUTE, 30);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        } else {

            NotiCal.set(Calendar.HOUR_OF_DAY, NotiCal.get(Calendar.HOUR_OF_DAY) - 1);
            NotiCal.set(Calendar.MINUTE, 45);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);

        }
        long millis = NotiCal.getTimeInMillis();

        long diff;
        long time_diff;
        int days;
        int hours;
        int minutes;

        diff = PreferenceUtility.getAlarm_time_silent(this) - millis;

        days = (int) (diff / (24 * 60 * 60 * 1000));
        time_diff = diff - (days * 24 * 60 * 60 * 1000);
        hours = (int) (time_diff / (60 * 60 * 1000));
        time_diff = time_diff - (hours * 60 * 60 * 1000);
        minutes = (int) (time_diff / (60 * 1000));

        if (hours < 0)
            hours = -hours;
        if (hours != 0 && hours > 0)
            minutes += hours * 60;


        binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

        return PreferenceUtility.getAlarm_time_silent_str(this);
    }

    /**
     * Zero for both stored bounds means no silent time has been saved. Defaults come from string
     * resources, in the 12-hour or 24-hour form matching the device, and are passed on to
     * SilentTimeUtils. Errors are logged and leave the bounds unset.
     */
    private void setDefaultSilentTime() {
        if ((PreferenceUtility.getSilent_start_long(this)) == 0 && (PreferenceUtility.getSilent_end_long(this)) == 0) {
            try {

                if (!android.text.format.DateFormat.is24HourFormat(this)) {
                    PreferenceUtility.setSilent_start(this, getResources().getString(R.string.start_time_11_00_pm));
                    PreferenceUtility.setSilent_end(this, getResources().getString(R.string.end_time_5_00_am));

                } else {
                    PreferenceUtility.setSilent_start(this, getResources().getString(R.string.start_time_23_00));
                    PreferenceUtility.setSilent_end(this, getResources().getString(R.string.end_time_5_00));

                }
                SilentTimeUtils.setSilentTimeStartDefault(this, PreferenceUtility.getSilent_start(this));
                SilentTimeUtils.setSilentTimeEndDefault(this, PreferenceUtility.getSilent_end(this));


            } catch (Exception exception) {
                Log.e("Exception", "Exception: " + exception.getMessage());
            }
        }
    }

    /**
     * −1 means no volume is stored: the slider goes to the stream maximum, that maximum is stored,
     * and the label shows 100. Otherwise the label is the stored value as a percentage of the
     * maximum; 9 of 15 shows 60. The stored value must lie inside the 0 to maximum range that
     * initIds sets, because Slider rejects values outside its range.
     */
    private void setVolumeLevel() {
        String text;
        if (PreferenceUtility.getVolume_value(this) == -1) {
            binding.layoutGeneralSettings.sliderVolume.setValue(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            PreferenceUtility.setVolume_value(HomeActivity.this, ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            binding.layoutGeneralSettings.txtVolume.setText("100");
        } else {
            text = String.valueOf(Math.round(100 * PreferenceUtility.getVolume_value(this) / ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
            binding.layoutGeneralSettings.txtVolume.setText(text);

            binding.layoutGeneralSettings.sliderVolume.setValue(PreferenceUtility.getVolume_value(this));
        }
    }

    /**
     * Maps the stored repeat interval to its label. Indexes 0 to 4 mean 1 hour, 30, 15, 10 and 5
     * minutes, the same codes used by resetProgress and setNextAlarmText. A stored value outside
     * 0–4 throws ArrayIndexOutOfBoundsException.
     */
    private void setIntervalText() {
        String[] intervals = new String[5];
        intervals[0] = getResources().getString(R.string.text_repeat_every_hour);
        intervals[1] = getResources().getString(R.string.text_repeat_every_30_min);
        intervals[2] = getResources().getString(R.string.text_repeat_every_15_min);
        intervals[3] = getResources().getString(R.string.text_repeat_every_10_min);
        intervals[4] = getResources().getString(R.string.text_repeat_every_5_min);

        int selectedInterval = PreferenceUtility.getRepeat_interval(this);

        binding.layoutGeneralSettings.txtChangeHours.setText(intervals[selectedInterval]);

    }

    /**
     * Syncs the vibration label, chime switch and custom chime row from preferences, then writes
     * the next-notification text when the chime is on. setNextAlarmText runs first, and the silent
     * or interval branches below write the text again, so their version is what shows. With
     * notifications enabled, the service is also started or synced.
     */
    private void setHourAndSilentSwitches() {
        // The stored vibration type indexes the virations_array resource directly.
        binding.layoutGeneralSettings.txtSelectedVibration.setText((getResources().getStringArray((R.array.virations_array)))[PreferenceUtility.getVibratorType(this)]);

        binding.layoutTimerMain.hourlySwitch.setChecked(PreferenceUtility.getHourly_switch(this));

        if (PreferenceUtility.getSwitchCustomChime(this)) {

            binding.layoutCustomChime.llAddCustomChime.setAlpha(1.0f);
            binding.layoutCustomChime.switchCustomChime.setChecked(true);


        } else {

            binding.layoutCustomChime.llAddCustomChime.setAlpha(0.5f);
            binding.layoutCustomChime.switchCustomChime.setChecked(false);

        }

        if (PreferenceUtility.getHourly_switch(this)) {
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);
            setNextAlarmText();
            binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_on));
            if (PreferenceUtility.getSilent_switch(this)) {

                if (SilentTimeUtils.isWithinSilentDays(this)) {

                    if (snackbar != null)
                        snackbar.show();

                } else {

                    if (snackbar != null)
                        if (snackbar.isShown()) {
                            snackbar.dismiss();
                        }

                }

            }


            // With silent time on, the text names the next normal day if today is silent, or the
            // setAlarmProgress time otherwise. With silent time off, the next boundary for the
            // chosen interval comes from AlarmUtils.
            if (PreferenceUtility.getSilent_switch(this)) {

                if (!SilentTimeUtils.isWithinSilentDays(this)) {

                    if (snackbar != null)
                        if (snackbar.isShown()) {
                            snackbar.dismiss();
                        }

                    binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);
                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, setAlarmProgress().toUpperCase()));
                } else {

                    if (snackbar != null)
                        snackbar.show();

                    if (!SilentTimeUtils.getNextNormalDay(this).equals("-")) {

                        binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, SilentTimeUtils.getNextNormalDay(this) + "\n" + setAlarmProgress().toUpperCase()));

                    } else {

                        binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, setAlarmProgress().toUpperCase()));

                    }

                    binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);

                }

            } else {
                if (PreferenceUtility.getRepeat_interval(this) == 0) {
                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, AlarmUtils.getNextHourInterval(this).toUpperCase()));

                } else if (PreferenceUtility.getRepeat_interval(this) == 1) {
                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, AlarmUtils.getNextHalfHourInterval(this).toUpperCase()));

                } else if (PreferenceUtility.getRepeat_interval(this) == 2) {

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, AlarmUtils.getNextQuarterHourInterval(this).toUpperCase()));

                } else if (PreferenceUtility.getRepeat_interval(this) == 3) {

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, AlarmUtils.getNext10MinInterval(this).toUpperCase()));

                } else if (PreferenceUtility.getRepeat_interval(this) == 4) {

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, AlarmUtils.getNext5MinInterval(this).toUpperCase()));

                }

            }

        } else {

            // Off state: timer-off text, a hidden next-notification line and the off header.
            binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.timer_off));
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.GONE);
            binding.layoutTimerMain.txtHeader.setText(getResources().getString(R.string.hourly_chime_off));

        }

        // Starts or syncs the service only when the user allows this app's notifications.
        notificationEnabled = NotificationManagerCompat.from(HomeActivity.this).areNotificationsEnabled();
        if (notificationEnabled) {

            startNotificationService();
        }


    }

    /**
     * Creates the more-options bottom sheet and its binding, sets the volume slider range and
     * builds both snackbars. It also stops the two switches from toggling themselves and wires the
     * custom chime, settings and vibration rows. It must run before initClickListeners and before
     * any code that shows the snackbars.
     */
    private void initIds() {

        moreSheetBinding = LayoutMoreBinding.inflate(getLayoutInflater());
        moreSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        moreSheetDialog.setContentView(moreSheetBinding.getRoot());
        // Once the sheet is shown, removes the background of the Material bottom-sheet container,
        // found by its library id; if the container is not found, nothing changes.
        moreSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog dialogSheet = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = dialogSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) return;
            bottomSheet.setBackground(null);
        });

        binding.layoutGeneralSettings.sliderVolume.setValueFrom(0);
        // The slider steps equal the music stream's volume indexes from 0 to its maximum, so a
        // stored value is a raw stream index.
        binding.layoutGeneralSettings.sliderVolume.setValueTo(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        moreSheetBinding.txtVersion.setText(BuildConfig.VERSION_NAME);

        // Indefinite, so it stays until dismissed in code. Its action opens the silent-days list
        // directly, without the ad gate.
        snackbar = Snackbar.make(binding.imgPlay, getResources().getString(R.string.text_silent_day), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.text_snackbar_change, v -> {
            startActivity(new Intent(HomeActivity.this, SelectionActivity.class).putExtra("selection_type", "silent_days").putExtra("count_ads", true).putExtra("is_custom", false));
        });
        // Both snackbars share one callback that shifts them and the play button around the
        // banner.
        snackbar.addCallback(snackbarCallback);
        snackbar_internet = Snackbar.make(binding.imgPlay, getResources().getString(R.string.text_enable_internet), Snackbar.LENGTH_SHORT);
        snackbar_internet.addCallback(snackbarCallback);

        // Returning false lets the touch carry on, but the switch stops being clickable after its
        // first touch. Its checked state is then set only from preferences by the parent rows'
        // click listeners.
        binding.layoutTimerMain.hourlySwitch.setOnTouchListener(((v, event) -> {

            binding.layoutTimerMain.hourlySwitch.setClickable(false);

            return false;
        }));


        // Same for the custom chime switch; llCustomChime's listener sets its checked state.
        binding.layoutCustomChime.switchCustomChime.setOnTouchListener(((v, event) -> {


            binding.layoutCustomChime.switchCustomChime.setClickable(false);

            return false;
        }));

        // Opens the custom chime screen only while the stored custom chime flag is on. The ad gate
        // is inline and uses the same shared count as NetWorkTypeCheck. Here the wait dialog is
        // shown before the network type is checked, and an unmatched type goes through
        // continueExe, which closes the dialog.
        binding.layoutCustomChime.llAddCustomChime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                ExpertClass.firebaseEvent(HomeActivity.this, "hs_cc", "hs_cc");

                 if (PreferenceUtility.getSwitchCustomChime(HomeActivity.this)) {

                    Intent intent = new Intent(HomeActivity.this, CustomChimeActivity.class);

                     FirebaseDataManager dataManager = new FirebaseDataManager(HomeActivity.this);
                     boolean adShow = dataManager.canAdShow(FirebaseDataManager.HOME_ACTIVITY_FS);

                     if (adShow) {

                         if (AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
                             AdsUtils.ads_count = 1;


                             progressDialog.show();

                             if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {

                                 LoadFullScreenAds(intent);
                                 handler.postDelayed(() -> {

                                     ShowAd(intent);

                                 }, 7000);

                             } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {

                                 LoadFullScreenAdsAdax(intent);
                                 handler.postDelayed(() -> ShowAd(intent), 7000);

                             } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {

                                 if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 1) {

                                     LoadFullScreenAds(intent);
                                     handler.postDelayed(() -> ShowAd(intent), 7000);

                                 } else if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 2) {

                                     LoadFullScreenAdsAdax(intent);
                                     handler.postDelayed(() -> ShowAd(intent), 7000);


                                 } else {
                                     continueExe(intent);
                                 }


                             }

                         } else {

                             AdsUtils.ads_count++;
                             startActivity(intent);

                         }

                     } else {

                         startActivity(intent);
                     }


                }

            }
        });

        // Settings row, with the same inline ad gate as the custom chime row.
        binding.llAppSettings.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_settings", "hs_settings");
                Intent intent = new Intent(HomeActivity.this, AppSettingsActivity.class);

                FirebaseDataManager dataManager = new FirebaseDataManager(HomeActivity.this);
                boolean adShow = dataManager.canAdShow(FirebaseDataManager.HOME_ACTIVITY_FS);

                if (adShow) {

                    if (AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
                        AdsUtils.ads_count = 1;

                        progressDialog.show();

                        if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {

                            LoadFullScreenAds(intent);
                            handler.postDelayed(() -> {

                                ShowAd(intent);

                            }, 7000);

                        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {

                            LoadFullScreenAdsAdax(intent);
                            handler.postDelayed(() -> ShowAd(intent), 7000);

                        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {

                            if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 1) {

                                LoadFullScreenAds(intent);
                                handler.postDelayed(() -> ShowAd(intent), 7000);

                            } else if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 2) {

                                LoadFullScreenAdsAdax(intent);
                                handler.postDelayed(() -> ShowAd(intent), 7000);


                            } else {
                                continueExe(intent);
                            }


                        }
                    } else {

                        AdsUtils.ads_count++;
                        startActivity(intent);

                    }

                } else {

                    startActivity(intent);
                }

            }
        });

        // Vibration list, with the same inline gate; the extras select the vibrations list.
        binding.layoutGeneralSettings.llVibrations.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExpertClass.firebaseEvent(HomeActivity.this, "hs_vibration", "hs_vibration");
                Intent intent = new Intent(HomeActivity.this, SelectionActivity.class);
                intent.putExtra("selection_type", "vibrations");
                intent.putExtra("count_ads", true);
                intent.putExtra("is_custom", false);

                FirebaseDataManager dataManager = new FirebaseDataManager(HomeActivity.this);
                boolean adShow = dataManager.canAdShow(FirebaseDataManager.HOME_ACTIVITY_FS);

                if (adShow) {

                    if (AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
                        AdsUtils.ads_count = 1;

                        progressDialog.show();

                        if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {

                            LoadFullScreenAds(intent);
                            handler.postDelayed(() -> {

                                ShowAd(intent);

                            }, 7000);

                        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {

                            LoadFullScreenAdsAdax(intent);
                            handler.postDelayed(() -> ShowAd(intent), 7000);

                        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {

                            if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 1) {

                                LoadFullScreenAds(intent);
                                handler.postDelayed(() -> ShowAd(intent), 7000);

                            } else if (FirebaseDataManager.HOME_ACTIVITY_FS_TYPE == 2) {

                                LoadFullScreenAdsAdax(intent);
                                handler.postDelayed(() -> ShowAd(intent), 7000);


                            } else {
                                continueExe(intent);
                            }


                        }
                    } else {

                        AdsUtils.ads_count++;
                        startActivity(intent);

                    }

                } else {

                    startActivity(intent);
                }


            }
        });
    }

    /**
     * Shows the exit dialog with the screen behind it dimmed to 0.95. onBackPressed creates the
     * dialog through setUpExitDialog first, so the creating branch here runs only if that did not
     * happen; that branch builds a cancelable dialog without showing it. If no native ad has
     * loaded yet, another load is started.
     */
    private void showExitDialog() {

        if (exitDialog == null) {

            exitDialog = new AlertDialog.Builder(this, R.style.RoundedCornersDialog)
                    .setCancelable(true)
                    .setOnDismissListener(dialog -> {

                        // doExit decides between closing every activity of the task and loading a
                        // fresh native ad for the next showing.
                        if (doExit) {
                            finishAffinity();
                        } else {
                            refreshNative();
                        }

                    }).create();

        } else {

            exitDialog.show();
            WindowManager.LayoutParams layoutParams = exitDialog.getWindow().getAttributes();
            // The dim amount is applied after show, through the dialog window's attributes.
            layoutParams.dimAmount = 0.95f;
            exitDialog.getWindow().setAttributes(layoutParams);

        }

        if (!AdsUtilsAds.Companion.getAdLoaded()) {

            refreshNative();

        }

    }

    /**
     * Time of the last back press that showed the exit hint, used for the two-second double-press
     * rule.
     */
    long backPressedTime = 0;
    /**
     * Set only by the exit dialog's Yes button. The dismiss listener reads it to tell an exit from
     * a plain close, and setUpExitDialog clears it.
     */
    boolean doExit = false;

    /**
     * While the banner adView is visible, raises a shown snackbar and the play button by
     * scroll_margin_bottom_ad; otherwise both stay at 0. On dismissal the button drops back to 0.
     */
    Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
        @Override
        public void onShown(Snackbar sb) {
            super.onShown(sb);
            if (adView != null) {
                if (adView.isShown()) {

                    sb.getView().setTranslationY(-getResources().getDimensionPixelSize(R.dimen.scroll_margin_bottom_ad));
                    binding.imgPlay.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.scroll_margin_bottom_ad));

                } else {

                    sb.getView().setTranslationY(0);
                    binding.imgPlay.setTranslationY(0);

                }
            } else {

                sb.getView().setTranslationY(0);
                binding.imgPlay.setTranslationY(0);

            }
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            binding.imgPlay.setTranslationY(0);
        }
    };

    /**
     * With the exit native ad allowed, the exit dialog is created if needed and shown. Otherwise a
     * second press within 2000 ms closes every activity of the task, and a later press only shows
     * the hint again and restarts the window. Presses at 0 ms and 1500 ms exit; presses at 0 ms
     * and 2500 ms show the hint twice.
     */
    @Override
    public void onBackPressed() {


        FirebaseDataManager dataManager = new FirebaseDataManager(HomeActivity.this);
        boolean adShow = dataManager.canAdShow(FirebaseDataManager.EXIT_NATIVE);

        if (adShow) {
            if (exitDialog == null) {
                setUpExitDialog();
                refreshNative();
            }
            showExitDialog();

        } else {

            long t = System.currentTimeMillis();
            if (t - backPressedTime > 2000) {
                backPressedTime = t;
                Snackbar snackbar = Snackbar.make(binding.getRoot(), getResources().getString(R.string.exit_text), Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else {
                finishAffinity();
            }
        }

    }

    /**
     * Creates the non-cancelable exit dialog once, but inflates a fresh content binding on every
     * call and clears doExit. refreshNative must follow so the new binding's view is set on the
     * dialog. Yes sets doExit and dismisses, and the dismiss listener then closes the task as
     * well.
     */
    private void setUpExitDialog() {

        if (exitDialog == null)
            exitDialog = new AlertDialog.Builder(this, R.style.RoundedCornersDialog)
                    .setCancelable(false)
                    .setOnDismissListener(dialog -> {

                        if (doExit) {
                            finishAffinity();
                        } else {
                            refreshNative();
                        }

                    }).create();
        doExit = false;


        exitDialogBinding = DialogExitNativeBinding.inflate(getLayoutInflater());
        exitDialogBinding.btnNo.setOnClickListener((v) -> exitDialog.dismiss());
        exitDialogBinding.btnYes.setOnClickListener((v) -> {
            doExit = true;
            exitDialog.dismiss();
            finishAffinity();
        });
    }

    /**
     * Needs exitDialogBinding from setUpExitDialog. It starts a native ad load into the binding's
     * frame, with its progress bar, and sets the binding's root as the dialog's view.
     */
    private void refreshNative() {
        AdsUtilsAds.Companion.loadNative(HomeActivity.this, getString(R.string.Exit_Native), exitDialogBinding.adFrame, exitDialogBinding.pbNative);
        if (exitDialog != null) {
            exitDialog.setView(exitDialogBinding.getRoot());
        }
    }


    /**
     * Unregisters the four receivers registered in onResume, so broadcasts sent while paused do
     * not reach this screen. It also closes the wait dialog and drops pending ad fallbacks, so no
     * screen is opened from a paused activity.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(getResetProgress);
        unregisterReceiver(getUpdatedTiming);
        unregisterReceiver(getEnabled);
        unregisterReceiver(getDisabled);
        super.onPause();
        progressDialog.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Marks the screen as in the background before the superclass runs its stop.
     */
    @Override
    protected void onStop() {
        inBG = true;
        super.onStop();
    }

    /**
     * Cancels pending handler work, destroys any banner view and releases the speech engine; tts
     * must not be used afterwards.
     */
    @Override
    protected void onDestroy() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (adView != null) {
            adView.destroy();

        }
        tts.shutdown();
        super.onDestroy();
    }


    /**
     * Rating dialog with five star rows. Each row fills the stars up to itself through setStars
     * and records 1–5 in finalRating. The rate button needs a rating: with none, a snackbar asks
     * for one; 1 to 4 closes the dialog and shows a feedback message; 5 closes it and opens the
     * follow-up store prompt. Every closing path resets finalRating to 0.
     */
    private void openRatingDialog() {

        RatingDialogRateUsBinding ratingDialogBinding = RatingDialogRateUsBinding.inflate(LayoutInflater.from(HomeActivity.this));

        AlertDialog dialog = (DisplayUtils.isTablet(HomeActivity.this) ? new AlertDialog.Builder(this, R.style.mydialogTab).setView(ratingDialogBinding.getRoot()).setCancelable(false) : new AlertDialog.Builder(this, R.style.mydialog).setView(ratingDialogBinding.getRoot()).setCancelable(false)).create();
        dialog.show();
        // Glide loads the hand_up drawable into gifHandUp.
        Glide.with(HomeActivity.this)
                .load(R.drawable.hand_up)
                .into(ratingDialogBinding.gifHandUp);
        ratingDialogBinding.rlStar1.setOnClickListener(view -> {

            setStars(ratingDialogBinding, 0);
            finalRating = 1;


        });

        ratingDialogBinding.rlStar2.setOnClickListener(view -> {

            setStars(ratingDialogBinding, 1);
            finalRating = 2;

        });

        ratingDialogBinding.rlStar3.setOnClickListener(view -> {

            setStars(ratingDialogBinding, 2);
            finalRating = 3;


        });

        ratingDialogBinding.rlStar4.setOnClickListener(view -> {

            setStars(ratingDialogBinding, 3);
            finalRating = 4;

        });
        ratingDialogBinding.rlStar5.setOnClickListener(view -> {

            setStars(ratingDialogBinding, 4);
            finalRating = 5;

        });

        ratingDialogBinding.rlRateUs.setOnClickListener(view -> {

            if (finalRating == 0) {

                Snackbar snackbar = Snackbar.make(ratingDialogBinding.getRoot(), getResources().getString(R.string.rate_us_star), Snackbar.LENGTH_SHORT);
                snackbar.show();

            } else if (finalRating <= 4) {

                dialog.dismiss();
                finalRating = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.RoundedCornersDialog);
                builder.setMessage(getResources().getString(R.string.feedback_text));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> {
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {

                dialog.dismiss();
                finalRating = 0;

                openNextRatingDialog();
            }

        });
        ratingDialogBinding.imgClose.setOnClickListener(view -> {

            dialog.dismiss();
            finalRating = 0;

        });

    }

    /**
     * A shared field, so the star taps and the rate button of the current dialog see the same
     * value; 0 means no star chosen.
     */
    int finalRating = 0;

    /**
     * Follow-up to a five-star rating: Yes opens the store listing, and the other two controls
     * only close the dialog.
     */
    private void openNextRatingDialog() {

        RatingDialogRateNextBinding ratingNextDialogBinding = RatingDialogRateNextBinding.inflate(LayoutInflater.from(HomeActivity.this));

        AlertDialog dialog = (DisplayUtils.isTablet(HomeActivity.this) ? new AlertDialog.Builder(this, R.style.mydialogTab).setView(ratingNextDialogBinding.getRoot()).setCancelable(false) : new AlertDialog.Builder(this, R.style.mydialog).setView(ratingNextDialogBinding.getRoot()).setCancelable(false)).create();
        dialog.show();
        ratingNextDialogBinding.btnYes.setOnClickListener(view -> {

            dialog.dismiss();
            openPlayStore();

        });

        ratingNextDialogBinding.btnNotReally.setOnClickListener(view -> {

            dialog.dismiss();

        });

        ratingNextDialogBinding.imgClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }

    /**
     * Shows the pro offer with the price known at that moment. Buy Now sets purchasing and closes
     * the dialog; the dismiss listener then waits one second and launches the billing flow if
     * product details are loaded, or shows a failure snackbar. Closing with the icon clears
     * purchasing first, so the same listener does nothing.
     */
    private void openPurchaseDialog() {
        DialogInAppPurchaseBinding inAppPurchaseBinding = DialogInAppPurchaseBinding.inflate(LayoutInflater.from(HomeActivity.this));

        AlertDialog dialog = (DisplayUtils.isTablet(HomeActivity.this) ? new AlertDialog.Builder(this, R.style.mydialogTab).setView(inAppPurchaseBinding.getRoot()).setCancelable(false) : new AlertDialog.Builder(this, R.style.mydialog).setView(inAppPurchaseBinding.getRoot()).setCancelable(false)).create();
        dialog.show();

        inAppPurchaseBinding.txtPrice.setText(itemPrice);
        inAppPurchaseBinding.rlBuyNow.setOnClickListener(view -> {
            purchasing = true;
            dialog.dismiss();
        });

        dialog.setOnDismissListener(dialogInterface -> {
            if (purchasing) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (productDetails != null) {
                        if (productDetails.size() > 0) {
                            BillingFlowLauncher.launchBillingFlow(HomeActivity.this, binding.rootView, productDetails, billingClient);
                        } else {
                            Snackbar.make(binding.imgPlay, getResources().getString(R.string.purchase_failed), Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(binding.imgPlay, getResources().getString(R.string.purchase_failed), Snackbar.LENGTH_SHORT).show();
                    }
                }, 1000);

            }
        });
        inAppPurchaseBinding.imgClose.setOnClickListener(view -> {
            purchasing = false;
            dialog.dismiss();
        });
    }

    /**
     * Connects to Play Billing. For new purchases, the listener given to BillingClientSetup
     * handles a successful first purchase by passing it to handleItemAlreadyPurchase and showing a
     * success dialog. Response code 1, which the library names USER_CANCELED, shows a failure
     * snackbar and marks the user free, as does any other result. After connecting, owned one-time
     * purchases are queried to restore the pro state and load the price.
     */
    private void setUpBillingClient() {
        // Initialize the BillingClient.

        itemPrice = getResources().getString(R.string.loading_price);

        billingClient = BillingClientSetup.getInstance(HomeActivity.this, (billingResult, list) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && list != null && list.size() > 0) {

                handleItemAlreadyPurchase(list.get(0));

                runOnUiThread(() -> {

                    // The success dialog is skipped when the screen is already finishing.
                    if (!HomeActivity.this.isFinishing()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.RoundedCornersDialog);
                        builder.setTitle(getResources().getString(R.string.pro_dialog_title));
                        builder.setMessage(getResources().getString(R.string.purchase_successful));

                        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> {

                            dialog1.dismiss();

                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // The dismiss listener set after show still fires when OK closes the
                        // dialog; restartApp then runs one second later.
                        alertDialog.setOnDismissListener(dialogInterface -> {

                            new Handler(Looper.getMainLooper()).postDelayed(this::restartApp, 1000);

                        });
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));

                    }

                });

            } else if (billingResult.getResponseCode() == 1) {

                Snackbar.make(binding.imgPlay, getResources().getString(R.string.purchase_failed), Snackbar.LENGTH_SHORT).show();
                PreferenceUtility.setProVersion(HomeActivity.this, false);
                OneSignal.sendTag("user_type", "Free");
                binding.imgPurchase.setVisibility(View.VISIBLE);

            } else {

                PreferenceUtility.setProVersion(HomeActivity.this, false);
                OneSignal.sendTag("user_type", "Free");
                binding.imgPurchase.setVisibility(View.VISIBLE);

            }

        });

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                    // Queries owned in-app purchases. The first product id of each purchase goes
                    // into the details request; with no purchases, the resource id
                    // purchase_package is used instead, so a price can still be fetched for a user
                    // who owns nothing.
                    billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult1, list) -> {

                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            ArrayList<String> skuList = new ArrayList<>();
                            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

                            if (!list.isEmpty()) {

                                for (int i = 0; i < list.size(); i++) {

                                    skuList.add(list.get(i).getProducts().get(0));

                                }

                                for (int i = 0; i < skuList.size(); i++) {

                                    productList.add(QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(skuList.get(i))
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build());
                                    Log.e("TAG", "onQueryPurchasesResponse: " + skuList.get(i));

                                }

                            }

                            if (productList.isEmpty()) {

                                productList.add(QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(getString(R.string.purchase_package))
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build());
                                Log.e("TAG", "onQueryPurchasesResponse1: " + getString(R.string.purchase_package));

                            }

                            // Query the package
                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(productList)
                                            .build();

                            // Details are requested for the ids gathered above. Both the
                            // connection result and this result must be OK, with a non-empty list,
                            // before anything is stored.
                            billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams,
                                    (billingResult3, productDetailsList) -> {
                                        // check billingResult
                                        // process returned productDetailsList
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                                && productDetailsList.size() > 0 && billingResult3.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                            productDetails = productDetailsList;

                                            Log.e("TAG", "onProductDetailsResponse: " + productDetails.get(0).getProductId() + "\n" + productDetails.get(0).getProductType() + "\n" + productDetails.get(0).getTitle() + "\n" + productDetails.get(0).getName());

                                            // The price comes from the first product's one-time
                                            // offer; without an offer, the loading text stays.
                                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.get(0).getOneTimePurchaseOfferDetails();
                                            if (offerDetails != null) {
                                                itemPrice = offerDetails.getFormattedPrice();
                                            }

                                            // Ownership follows the purchases list: the first
                                            // purchase is processed and the user is tagged Paid,
                                            // while no purchases clears the pro state and shows
                                            // the purchase icon. This runs only when product
                                            // details also came back.
                                            if (list.size() > 0) {

                                                handleItemAlreadyPurchase(list.get(0));
                                                OneSignal.sendTag("user_type", "Paid");
                                            } else {

                                                OneSignal.sendTag("user_type", "Free");
                                                PreferenceUtility.setProVersion(HomeActivity.this, false);
                                                binding.imgPurchase.setVisibility(View.VISIBLE);

                                            }
                                        }

                                    });

                        } else {

                            // A failed purchases query tags the user Free and shows the failure
                            // snackbar, but leaves the stored pro flag as it was.
                            OneSignal.sendTag("user_type", "Free");
                            Snackbar.make(binding.imgPlay, getResources().getString(R.string.purchase_failed), Snackbar.LENGTH_SHORT).show();

                        }

                    });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Grants pro only in the PURCHASED state, so pending purchases change nothing. An
     * unacknowledged purchase is acknowledged with its token, since Play refunds purchases left
     * unacknowledged for three days. The Paid tag is sent when the acknowledge call returns,
     * whatever its result.
     */
    private void handleItemAlreadyPurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            PreferenceUtility.setProVersion(HomeActivity.this, true);
            binding.imgPurchase.setVisibility(View.GONE);

            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

                    OneSignal.sendTag("user_type", "Paid");

                });

            }

        }

    }

    /**
     * Finishes this screen and starts SplashActivity with a fade transition; it is called one
     * second after the purchase success dialog closes.
     */
    private void restartApp() {

        finish();
        Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * Index order matches the stored sound position: bundled sounds first, then files from
     * custom_sounds. setSelectedRingtone rebuilds it.
     */
    ArrayList<Sounds> soundsList = new ArrayList<>();

    /**
     * Rebuilds soundsList from the bundled music assets and the app's custom_sounds folder, then
     * shows the chosen sound's name without its extension. Assets get the path "-", so every
     * compared File has the same path and lastModified value; the comparator returns 0, and the
     * stable sort keeps AssetManager.list's order. Custom files are sorted oldest first by
     * modification time.
     */
    private void setSelectedRingtone(int value) {
        soundsList = new ArrayList<>();

        try {
            String[] files = getAssets().list("music");
            for (String file : files) {
                Sounds sounds = new Sounds();
                sounds.setName(file);
                sounds.setPath("-");
                soundsList.add(sounds);
            }
            Collections.sort(soundsList, (o1, o2) -> {
                if (new File(o1.getPath()).lastModified() > new File(o2.getPath()).lastModified()) {
                    return +1;
                } else if (new File(o1.getPath()).lastModified() < new File(o2.getPath()).lastModified()) {
                    return -1;
                } else {
                    return 0;
                }
            });

            File folder = getExternalFilesDir("custom_sounds");
            if (folder.exists()) {
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null) {
                    List<Sounds> soundsList1 = new ArrayList<>();
                    for (File file : listOfFiles) {
                        Sounds sounds = new Sounds();
                        sounds.setName(file.getName());
                        sounds.setPath(file.getAbsolutePath());
                        soundsList1.add(sounds);
                    }
                    Collections.sort(soundsList1, (o1, o2) -> {
                        if (new File(o1.getPath()).lastModified() > new File(o2.getPath()).lastModified()) {
                            return +1;
                        } else if (new File(o1.getPath()).lastModified() < new File(o2.getPath()).lastModified()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });
                    soundsList.addAll(soundsList1);
                }
            }
            // split takes a regular expression, so the dot in ".mp3" matches any character;
            // "bell.mp3" yields "bell".
            binding.layoutGeneralSettings.txtSelectedSound.setText(soundsList.get(value).getName().split(".mp3")[0]);

        } catch (Exception exception) {
            // A stored position past the end (say, a deleted custom sound) falls back to the first
            // sound, stored too so the chime plays what Home shows.
            if (value != 0) {
                PreferenceUtility.setSound_position(this, 0);
                setSelectedRingtone(0);
            }
            Log.e("Exception", "Exception: " + exception.getMessage());
        }
    }

    /**
     * Updates the next-notification text and ring for the current settings. With silent time on,
     * the text comes from setAlarmProgress and may name the next normal day. With it off, each
     * interval 0–4 sets the ring maximum in seconds and takes its next boundary from AlarmUtils.
     * The ring shows 0 while the current time lies between the stored silent start and end;
     * otherwise it shows the remaining-time progress from AlarmUtils.
     */
    private void setNextAlarmText() {

        long alarm_time_silent_start = (PreferenceUtility.getSilent_start_long(this));
        long alarm_time_silent_end = (PreferenceUtility.getSilent_end_long(this));

        AlarmUtils.getAlarmTimeSilent(this, alarm_time_silent_start, alarm_time_silent_end);

        String formattedTime = null;

        if (PreferenceUtility.getHourly_switch(this)) {

            if (PreferenceUtility.getSilent_switch(this)) {

                if (!SilentTimeUtils.isWithinSilentDays(this)) {

                    if (snackbar != null)
                        if (snackbar.isShown()) {
                            snackbar.dismiss();
                        }

                    binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, setAlarmProgress().toUpperCase()));

                } else {

                    if (snackbar != null)
                        snackbar.show();

                    if (!SilentTimeUtils.getNextNormalDay(this).equals("-")) {

                        binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, SilentTimeUtils.getNextNormalDay(this) + "\n" + setAlarmProgress().toUpperCase()));

                    } else {

                        binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.txt_next_notification, setAlarmProgress().toUpperCase()));

                    }

                }

                // Kept null so the final block does not overwrite the silent-day text written
                // above.
                formattedTime = null;

            } else {
                //update remaining HH:mm
                if (PreferenceUtility.getRepeat_interval(this) == 0) {

                    binding.layoutTimerMain.circleProgressBar.setMaxValue(3600);

                    formattedTime = AlarmUtils.getNextHourInterval(this);

                } else if (PreferenceUtility.getRepeat_interval(this) == 1) {

                    binding.layoutTimerMain.circleProgressBar.setMaxValue(1800);

                    formattedTime = AlarmUtils.getNextHalfHourInterval(this);

                } else if (PreferenceUtility.getRepeat_interval(this) == 2) {

                    binding.layoutTimerMain.circleProgressBar.setMaxValue(15 * 60);

                    formattedTime = AlarmUtils.getNextQuarterHourInterval(this);


                } else if (PreferenceUtility.getRepeat_interval(this) == 3) {

                    binding.layoutTimerMain.circleProgressBar.setMaxValue(10 * 60);

                    formattedTime = AlarmUtils.getNext10MinInterval(this);

                } else if (PreferenceUtility.getRepeat_interval(this) == 4) {

                    binding.layoutTimerMain.circleProgressBar.setMaxValue(5 * 60);

                    formattedTime = AlarmUtils.getNext5MinInterval(this);

                }

            }
        } else {

            binding.layoutTimerMain.progressTimer.setVisibility(View.VISIBLE);
            binding.layoutTimerMain.txtRemainingTime.setText(getResources().getString(R.string.timer_off));
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.GONE);
            formattedTime = null;
        }

        if (PreferenceUtility.getHourly_switch(this)) {

            // The stored silent start and end are compared directly with currentTimeMillis as
            // epoch-millisecond instants.
            if (System.currentTimeMillis() >= alarm_time_silent_start && System.currentTimeMillis() <= alarm_time_silent_end) {

                binding.layoutTimerMain.circleProgressBar.post(() -> binding.layoutTimerMain.circleProgressBar.setProgress(0f));

            } else {

                binding.layoutTimerMain.circleProgressBar.post(() -> binding.layoutTimerMain.circleProgressBar.setProgress(AlarmUtils.getRemainingTimeProgressInSeconds(this)));

            }

        } else {

            binding.layoutTimerMain.circleProgressBar.post(() -> binding.layoutTimerMain.circleProgressBar.setProgress(0f));

        }

        if (formattedTime != null) {

            String text = getResources().getString(R.string.txt_next_notification, formattedTime.toUpperCase());
            binding.layoutTimerMain.txtRemainingTime.setText(text);
            binding.layoutTimerMain.txtNextNotification.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Ring maximum and label for the silent-time case. The stored alarm time is rounded up to the
     * next interval boundary, and the gap to the silent-period alarm becomes minutes (days
     * included) and then seconds. Hourly example: alarm 21:20 adds 40 minutes to reach 22:00, and
     * a silent alarm at 06:00 the next day leaves 480 minutes, a maximum of 28800. An exact
     * boundary moves a full step, so 22:00 becomes 23:00. Callers expect 0–4, since they call
     * toUpperCase on the result.
     */
    private String setAlarmProgress() {
        // Sets the progress maximum from the next interval to the alarm after the silent period
        if (PreferenceUtility.getRepeat_interval(this) == 0) {


            Calendar NotiCal = Calendar.getInstance();
            NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
            int tempHour = 60 - (NotiCal.get(Calendar.MINUTE) % 60);
            NotiCal.add(Calendar.MINUTE, tempHour);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);
            long millis = NotiCal.getTimeInMillis();

            long diff;
            long time_diff;
            int days;
            int hours;
            int minutes;

            diff = (PreferenceUtility.getAlarm_time_silent(this)) - millis;
            // Days and hours are multiplied in int arithmetic; days × 86,400,000 stays inside int
            // range only up to 24 days.
            days = (int) (diff / (24 * 60 * 60 * 1000));
            time_diff = diff - (days * 24 * 60 * 60 * 1000);
            hours = (int) (time_diff / (60 * 60 * 1000));
            time_diff = time_diff - (hours * 60 * 60 * 1000);
            minutes = (int) (time_diff / (60 * 1000));

            if (hours < 0)
                hours = -hours;
            if (days == 0) {
                if (hours != 0 && hours > 0) {
                    minutes += hours * 60;
                }
            } else {
                if (hours != 0 && hours > 0) {
                    minutes += hours * 60;
                }
                minutes += days * 24 * 60;

            }

            binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

            return PreferenceUtility.getAlarm_time_silent_str(this);
        } else if (PreferenceUtility.getRepeat_interval(this) == 1) {

            Calendar NotiCal = Calendar.getInstance();
            NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
            // Same rounding for 30 minutes: minute 10 adds 20 to reach :30, and minute 45 adds 15
            // to reach the next :00.
            int tempHour = 30 - (NotiCal.get(Calendar.MINUTE) % 30);
            NotiCal.add(Calendar.MINUTE, tempHour);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);
            long millis = NotiCal.getTimeInMillis();

            long diff;
            long time_diff;
            int days;
            int hours;
            int minutes;

            diff = (PreferenceUtility.getAlarm_time_silent(this)) - millis;
            days = (int) (diff / (24 * 60 * 60 * 1000));
            time_diff = diff - (days * 24 * 60 * 60 * 1000);
            hours = (int) (time_diff / (60 * 60 * 1000));
            time_diff = time_diff - (hours * 60 * 60 * 1000);
            minutes = (int) (time_diff / (60 * 1000));

            if (hours < 0)
                hours = -hours;
            if (days == 0) {
                if (hours != 0 && hours > 0)
                    minutes += hours * 60;

            } else {
                if (hours != 0) {
                    if (hours > 0) {
                        minutes += hours * 60;
                        minutes += days * 24 * 60;
                    }
                } else {
                    minutes += days * 24 * 60;
                }
            }

            binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

            return PreferenceUtility.getAlarm_time_silent_str(this);
        } else if (PreferenceUtility.getRepeat_interval(this) == 2) {

            Calendar NotiCal = Calendar.getInstance();
            NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
            // 15-minute step: minute 7 adds 8 to reach :15.
            int tempHour = 15 - (NotiCal.get(Calendar.MINUTE) % 15);
            NotiCal.add(Calendar.MINUTE, tempHour);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);
            long millis = NotiCal.getTimeInMillis();

            long diff;
            long time_diff;
            int days;
            int hours;
            int minutes;

            diff = (PreferenceUtility.getAlarm_time_silent(this)) - millis;
            days = (int) (diff / (24 * 60 * 60 * 1000));
            time_diff = diff - (days * 24 * 60 * 60 * 1000);
            hours = (int) (time_diff / (60 * 60 * 1000));
            time_diff = time_diff - (hours * 60 * 60 * 1000);
            minutes = (int) (time_diff / (60 * 1000));

            if (hours < 0)
                hours = -hours;
            if (days == 0) {
                if (hours != 0 && hours > 0)
                    minutes += hours * 60;

            } else {
                if (hours != 0) {
                    if (hours > 0) {
                        minutes += hours * 60;
                        minutes += days * 24 * 60;
                    }
                } else {
                    minutes += days * 24 * 60;
                }
            }

            binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

            return PreferenceUtility.getAlarm_time_silent_str(this).toUpperCase();

        } else if (PreferenceUtility.getRepeat_interval(this) == 3) {

            Calendar NotiCal = Calendar.getInstance();
            NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
            // 10-minute step: minute 23 adds 7 to reach :30.
            int tempHour = 10 - (NotiCal.get(Calendar.MINUTE) % 10);
            NotiCal.add(Calendar.MINUTE, tempHour);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);
            long millis = NotiCal.getTimeInMillis();

            long diff;
            long time_diff;
            int days;
            int hours;
            int minutes;

            diff = (PreferenceUtility.getAlarm_time_silent(this)) - millis;
            days = (int) (diff / (24 * 60 * 60 * 1000));
            time_diff = diff - (days * 24 * 60 * 60 * 1000);
            hours = (int) (time_diff / (60 * 60 * 1000));
            time_diff = time_diff - (hours * 60 * 60 * 1000);
            minutes = (int) (time_diff / (60 * 1000));

            if (hours < 0)
                hours = -hours;
            if (days == 0) {
                if (hours != 0 && hours > 0)
                    minutes += hours * 60;

            } else {
                if (hours != 0) {
                    if (hours > 0) {
                        minutes += hours * 60;
                        minutes += days * 24 * 60;
                    }
                } else {
                    minutes += days * 24 * 60;
                }
            }

            binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

            return PreferenceUtility.getAlarm_time_silent_str(this).toUpperCase();

        } else if (PreferenceUtility.getRepeat_interval(this) == 4) {

            Calendar NotiCal = Calendar.getInstance();
            NotiCal.setTimeInMillis(PreferenceUtility.getAlarm_time(this));
            // 5-minute step: minute 58 adds 2, and Calendar carries the result into the next hour.
            int tempHour = 5 - (NotiCal.get(Calendar.MINUTE) % 5);
            NotiCal.add(Calendar.MINUTE, tempHour);
            NotiCal.set(Calendar.SECOND, 0);
            NotiCal.set(Calendar.MILLISECOND, 0);
            long millis = NotiCal.getTimeInMillis();

            long diff;
            long time_diff;
            int days;
            int hours;
            int minutes;

            diff = (PreferenceUtility.getAlarm_time_silent(this)) - millis;
            days = (int) (diff / (24 * 60 * 60 * 1000));
            time_diff = diff - (days * 24 * 60 * 60 * 1000);
            hours = (int) (time_diff / (60 * 60 * 1000));
            time_diff = time_diff - (hours * 60 * 60 * 1000);
            minutes = (int) (time_diff / (60 * 1000));

            if (hours < 0)
                hours = -hours;
            if (days == 0) {
                if (hours != 0 && hours > 0)
                    minutes += hours * 60;

            } else {
                if (hours != 0) {
                    if (hours > 0) {
                        minutes += hours * 60;
                        minutes += days * 24 * 60;
                    }
                } else {
                    minutes += days * 24 * 60;
                }
            }

            binding.layoutTimerMain.circleProgressBar.setMaxValue(minutes * 60);

            return PreferenceUtility.getAlarm_time_silent_str(this).toUpperCase();

        } else {
            return null;
        }

    }

    /**
     * Registers the four receivers, then either starts and binds ClockUpdateService or, once it is
     * bound, broadcasts the current switch state so the service follows it. On API 26 and above
     * the service is started as a foreground service, which requires it to call startForeground
     * promptly. serviceBound turns true only in the connection callback, so calls made before the
     * connection arrives start and bind again.
     */
    private void startNotificationService() {

        register_resetProgress();
        register_getUpdatedTiming();
        register_setEnabled();
        register_getDisabled();

        if (!serviceBound) {

            Intent serviceIntent = new Intent(this, ClockUpdateService.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, serviceIntent);
            } else {
                startService(serviceIntent);
            }

            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        } else {

            // The switch view, not the stored flag, decides which broadcast goes out.
            if (binding.layoutTimerMain.hourlySwitch.isChecked()) {

                Intent intent = new Intent(ACTION_ENABLE);
                sendBroadcast(intent);

            } else {

                Intent intent = new Intent(ACTION_DISABLE);
                sendBroadcast(intent);

            }

        }

    }

    /**
     * Clears all five stars, then loops i from 0 to count, each step filling its own set of stars;
     * the result is the first count + 1 stars. For count 3: i=0 fills star1, i=1 stars 1–2, i=2
     * stars 1–3 and i=3 stars 2–4, so stars 1–4 end up filled.
     */
    private void setStars(RatingDialogRateUsBinding ratingDialogBinding, int count) {

        ratingDialogBinding.star1.setImageResource(R.drawable.star_empty);
        ratingDialogBinding.star2.setImageResource(R.drawable.star_empty);
        ratingDialogBinding.star3.setImageResource(R.drawable.star_empty);
        ratingDialogBinding.star4.setImageResource(R.drawable.star_empty);
        ratingDialogBinding.star5.setImageResource(R.drawable.star_empty);

        for (int i = 0; i <= count; i++) {
            if (i <= 0) {
                ratingDialogBinding.star1.setImageResource(R.drawable.star_filled);
            } else if (i == 1) {
                ratingDialogBinding.star1.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star2.setImageResource(R.drawable.star_filled);
            } else if (i == 2) {
                ratingDialogBinding.star1.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star2.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star3.setImageResource(R.drawable.star_filled);
            } else if (i == 3) {
                ratingDialogBinding.star4.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star2.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star3.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star4.setImageResource(R.drawable.star_filled);
            } else if (i == 4) {
                ratingDialogBinding.star1.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star2.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star3.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star4.setImageResource(R.drawable.star_filled);
                ratingDialogBinding.star5.setImageResource(R.drawable.star_filled);
            }
        }

    }

    /**
     * Created in initIds; the more sheet's listeners in initClickListeners need both to exist.
     */
    LayoutMoreBinding moreSheetBinding;
    BottomSheetDialog moreSheetDialog;

    /**
     * Opens the store listing for this package through an ACTION_VIEW web address, after clearing
     * the app-open flag as the other outbound paths do.
     */
    private void openPlayStore() {

        AppOpenManager.canShowAppOpenAd = false;
        final String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);

    }


}
