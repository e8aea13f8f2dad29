/*
 * Hosts one of six settings editors (sounds, repeat, silent days, silent time, vibrations,
 * text-to-speech), chosen by the "selection_type" intent extra, and surrounds it with banner,
 * native and interstitial ads. onCreate reads the type, swaps the matching fragment into the
 * container through initFragments, and starts an interstitial load through loadFSAd. onResume
 * loads the banner and native ads for the same type. Leaving can start at the toolbar arrow, which
 * first stores silent-time or silent-days choices, and always passes through onBackPressed, which
 * chooses between finishing, a save-or-discard dialog, an empty-text warning and a delayed
 * interstitial. The fields exiting, loaded, isDialogVisible and canShowFullScreenAd are shared
 * between that back path and the asynchronous ad callbacks, so a load that arrives after the user
 * has pressed back can show the ad or close the screen.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ActivitySelectionBinding;
import com.cymevik.easytimereminder.databinding.AdUnifiedBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.open_app_ads.AppOpenManager;
import com.cymevik.easytimereminder.ui.fragments.HourSelectionFragment;
import com.cymevik.easytimereminder.ui.fragments.SilentDaysSelectionFragment;
import com.cymevik.easytimereminder.ui.fragments.SilentTimeSelectionFragment;
import com.cymevik.easytimereminder.ui.fragments.SoundsSelectionFragment;
import com.cymevik.easytimereminder.ui.fragments.TTSEditFragment;
import com.cymevik.easytimereminder.ui.fragments.VibrationFragment;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.CheckPermission;
import com.cymevik.easytimereminder.utils.DisplayUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.cymevik.easytimereminder.widgets.OnSingleClickListener;
import com.music.mp3cutter.SongsListActivity;

import java.util.ArrayList;

/**
 * setLightStatusBar, called in onCreate, is not declared here and has no import, so it comes from
 * the BaseActivity hierarchy.
 */
public class SelectionActivity extends BaseActivity {

    /**
     * Inflated in onCreate. The ad callbacks, the dialogs and the snackbar all reach views through
     * it, so none of them may run before onCreate has set it.
     */
    private ActivitySelectionBinding binding;
    /**
     * Copied from the "selection_type" extra. initFragments, loadFSAd and loadBannerandNative
     * switch on it, and Java throws NullPointerException when it switches on a null String, so
     * every caller must supply the extra. A value outside the six cases loads no fragment and no
     * ads.
     */
    String type;

    /**
     * Assigned only for "tts". The TTS branches of saveText and onBackPressed null-check it before
     * reading the fragment's text, language and voice.
     */
    TTSEditFragment ttsEditFragment;
    /**
     * Assigned only for "silent_time", so the toolbar handler can read the edited start and end
     * strings when the user leaves.
     */
    SilentTimeSelectionFragment silentTimeSelectionFragment;
    /**
     * The native ad currently in flAdplaceholder. refreshAd and refreshAdAdax destroy the previous
     * one before replacing it, and onDestroy releases the last one.
     */
    private NativeAd nativeAd;
    /**
     * Set to true once the permission dialog has been shown. It stays true until one of the
     * dialog's buttons is pressed, and while it is true a further denial in
     * onRequestPermissionsResult does not open the dialog again.
     */
    public boolean isPermission = false;
    /**
     * Null until an interstitial load succeeds, and set back to null on failure.
     * showInterstitialBack shows it when it is present and otherwise just finishes.
     */
    private InterstitialAd mInterstitialAdBack;
    /**
     * Becomes true in loadFSAd only when both the screen's gate and a recognised network type lead
     * to a load. onBackPressed and the discard dialog's dismiss listener use it to choose between
     * the ad path and a plain finish.
     */
    public boolean canShowFullScreenAd = false;
    /**
     * A non-cancelable "please wait" dialog shown while the back path waits for an interstitial.
     */
    public ProgressDialog progressDialogAd;
    /**
     * Becomes true only in onBackPressed, when the shared ad counter reaches its threshold. The
     * load callbacks read it to know the user is already leaving, so they show the ad or finish at
     * once instead of keeping the ad for later.
     */
    public boolean exiting;
    /**
     * Tracks whether progressDialogAd was shown by the back path, so the ad callbacks dismiss it
     * only when it is actually up.
     */
    public boolean isDialogVisible = false;
    /**
     * Counts the interstitial loads that arrive after exiting is set. The load callbacks show the
     * ad automatically only when this reaches exactly 1, so a second arrival does not show a
     * second ad. A failed load resets it to 0.
     */
    int loaded = 0;
    /**
     * Created on the thread that constructs the activity. It carries the 4000 ms delayed
     * showInterstitialBack posted by onBackPressed, and the interstitial's dismiss callback clears
     * it so that queued call is dropped once the ad has closed the screen.
     */
    Handler handler = new Handler();


    /**
     * Registers each asset view with the NativeAdView so the SDK can attribute clicks and
     * impressions, then fills the headline and media without checks. Call-to-action, icon, stars
     * and advertiser are each either hidden or filled, depending on whether the ad carries them.
     * The final setNativeAd call has to come after all views are registered and filled.
     */
    private static void populateNativeAdView(NativeAd nativeAd, AdUnifiedBinding adUnifiedBinding) {
        NativeAdView adView = adUnifiedBinding.getRoot();
        adView.setMediaView(adUnifiedBinding.adMedia);
        adView.setHeadlineView(adUnifiedBinding.adHeadline);
        adView.setCallToActionView(adUnifiedBinding.adCallToAction);
        adView.setIconView(adUnifiedBinding.adAppIcon);
        adView.setStarRatingView(adUnifiedBinding.adStars);
        adView.setAdvertiserView(adUnifiedBinding.adAdvertiser);

        adUnifiedBinding.adHeadline.setText(nativeAd.getHeadline());

        // getMediaView returns the adMedia view registered above, so this line depends on
        // setMediaView having run first.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            adUnifiedBinding.adCallToAction.setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // GONE lets the icon's space collapse, while the other optional assets use INVISIBLE
            // and keep their space in the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            adUnifiedBinding.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            // getStarRating returns a Double, which is narrowed to float because the rating view
            // takes a float.
            adUnifiedBinding.adStars.setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            adUnifiedBinding.adAdvertiser.setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adUnifiedBinding.getRoot().setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the binding must exist before the toolbar and click listeners
        // touch it, the wait dialog must exist before any ad load can call back, and type must be
        // read before initFragments and loadFSAd switch on it.
        super.onCreate(savedInstanceState);

        setLightStatusBar(getWindow().getDecorView(), SelectionActivity.this);

        binding = ActivitySelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts every instance in the not-leaving state, so ad loads that finish early only store
        // the ad.
        exiting = false;

        // Built here, before loadFSAd starts a load, so the load callbacks and onBackPressed
        // always find a dialog. Because it is not cancelable, the user cannot skip the wait for
        // the ad or for the 4-second timer.
        progressDialogAd = new ProgressDialog(this);
        progressDialogAd.setMessage(getString(R.string.please_wait));
        progressDialogAd.setCancelable(false);

        setSupportActionBar(binding.toolbar);
        // This arrow is the only place where silent time and silent days are saved, because
        // onBackPressed itself does not store them. The listener reads type at click time, so
        // setting type a few lines later is enough. After saving it delegates to onBackPressed, so
        // the ad and discard logic still applies.
        binding.toolbar.setNavigationOnClickListener(view -> {
            // Only save silent time if that’s the screen being edited
            if ("silent_time".equals(type) && silentTimeSelectionFragment != null) {
                Log.d("SelectionActivity...", "BackPress: Saving Silent Time");
                ExpertClass.firebaseEvent(this, "Settings_st_sv", "Settings_st_sv");

                // The same start and end strings are written both to PreferenceUtility and through
                // SilentTimeUtils, which keeps the two stores equal after every save from this
                // screen.
                String start_new = silentTimeSelectionFragment.getStart_new();
                String end_new = silentTimeSelectionFragment.getEnd_new();
                PreferenceUtility.setSilent_start(this, start_new);
                SilentTimeUtils.setSilentTimeStart(this, start_new);

                PreferenceUtility.setSilent_end(this, end_new);
                SilentTimeUtils.setSilentTimeEnd(this, end_new);
                SilentTimeUtils.getSilentTimeEndLong(this);

                Log.d("SelectionActivity...", "Silent Time Saved: Start=" + start_new + ", End=" + end_new);
                Log.d("SelectionActivity...", "Event Passed: Settings_st_sv");
            }

            if ("silent_days".equals(type)) {
                // initFragments keeps no field for this fragment, so it is looked up by container
                // id. The cast holds because for "silent_days" initFragments put a
                // SilentDaysSelectionFragment into R.id.container. The lookup returns null if the
                // transaction has not been committed yet.
                SilentDaysSelectionFragment fragment =
                        (SilentDaysSelectionFragment) getSupportFragmentManager().findFragmentById(R.id.container);

                if (fragment != null) {
                    Log.d("SelectionActivity", "BackPress: Saving Silent Days");
                    ExpertClass.firebaseEvent(this, "Settings_sd_sv", "Settings_sd_sv");

                    ArrayList<Days> checkedDays = fragment.getCheckedDays();
                    // Serialised before the size check, but the JSON is stored only when at least
                    // one day is checked.
                    String checkedDaysJson = new Gson().toJson(checkedDays);

                    // An empty selection is stored as the marker "-" rather than as an empty JSON
                    // array. With two days checked the preference holds a two-element array; with
                    // none it holds "-", so readers of week_days must handle both forms.
                    if (checkedDays.size() > 0) {
                        PreferenceUtility.setWeek_days(this, checkedDaysJson);
                        Log.d("SelectionActivity", "Silent Days Saved: " + checkedDaysJson);
                    } else {
                        PreferenceUtility.setWeek_days(this, "-");
                    }

                    Log.d("SelectionActivity", "Event Passed: Settings_sd_sv");
                } else {
                    Log.d("SelectionActivity", "SilentDaysSelectionFragment is null, nothing saved.");
                }
            }

            Log.d("SelectionActivity", "BackPress: Calling onBackPressed()");
            // Runs after any saving above, so the ad and exit decisions see the stored values.
            onBackPressed();
        });


        // Read after the toolbar listener is created; that listener reads the field lazily at
        // click time.
        type = getIntent().getStringExtra("selection_type");

        initFragments();

        loadFSAd();

        // Opens the song list only when the permission check returns true. When it returns false
        // nothing opens here, and any later grant or denial is handled in
        // onRequestPermissionsResult.
        binding.fabAddSound.setOnClickListener(view -> {
            ExpertClass.firebaseEvent(this, "hs_sounds_pl", "hs_sounds_pl");
            // SDK_INT above S_V2 means API level 33 or later, where the media-audio permission
            // check is used instead of the older storage check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (CheckPermission.Permissions13(this)) {
                    startActivity(new Intent(this, SongsListActivity.class));
                }
            } else {
                if (CheckPermission.Permissions(this)) {
                    startActivity(new Intent(this, SongsListActivity.class));
                }
            }
        });

        // The Done icon is visible only on the "tts" screen, and saveText does nothing for other
        // types.
        binding.imgDone.setOnClickListener(view -> {
            saveText();
            ExpertClass.firebaseEvent(this, "Settings_tts_on", "Settings_tts_on");
        });
    }

    /**
     * Acts only on the "tts" screen. Text that is empty leaves everything unchanged and keeps the
     * screen open. Otherwise the fragment's text is stored, and the caller receives result code
     * 131 with the text plus the language and voice read from preferences (not from the fragment)
     * before the activity finishes.
     */
    private void saveText() {
        if (type.equals("tts") && ttsEditFragment != null) {
            String t = ttsEditFragment.getFinal_text();
            String language = PreferenceUtility.ttscustom_getLanguage(this);
            String voice = PreferenceUtility.ttscustom_getVoice(this);
            if (!TextUtils.isEmpty(t)) {
                PreferenceUtility.ttsfragement_setText(this, t);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("tts_text_new", t);
                returnIntent.putExtra("language", language);
                returnIntent.putExtra("voice", voice);
                setResult(131, returnIntent);
                finish();
            }
        }
    }

    /**
     * Initializes Banner and Native Adx
     */
    @Override
    protected void onResume() {
        // Runs on every resume, not only the first. Each native load destroys and replaces the
        // previous ad, and onDestroy releases the banner.
        super.onResume();
        loadBannerandNative();
    }


    /**
     * Each type has its own gate key for FirebaseDataManager.canAdShow. Network type 1 loads
     * through the resource-id loader, 2 through the ADAX_FS_ID loader, and 9 lets the screen's own
     * *_FS_TYPE choose between those two. Example: network 9 with SOUND_ACTIVITY_FS_TYPE 2 on
     * "sounds" sets canShowFullScreenAd and calls loadInterstitialBackAdax. Any other combination
     * loads nothing and leaves the flag false.
     */
    private void loadFSAd() {
        switch (type) {
            case "vibrations":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.VIBRATION_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        // canShowFullScreenAd starts false, so a screen whose gate is off just
                        // finishes on back.
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.VIBRATION_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.VIBRATION_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
            case "silent_days":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_DAYS_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
            case "silent_time":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_TIME_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_TIME_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.SILENT_TIME_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
            case "sounds":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SOUND_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SOUND_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.SOUND_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
            case "tts":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
            case "repeat":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.REPEAT_ACTIVITY_FS)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        canShowFullScreenAd = true;
                        loadInterstitialBack(this);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        canShowFullScreenAd = true;
                        loadInterstitialBackAdax();
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.REPEAT_ACTIVITY_FS_TYPE == 1) {
                            canShowFullScreenAd = true;
                            loadInterstitialBack(this);
                        } else if (FirebaseDataManager.REPEAT_ACTIVITY_FS_TYPE == 2) {
                            canShowFullScreenAd = true;
                            loadInterstitialBackAdax();
                        }
                    }
                }

                break;
        }
    }


    /**
     * Uses the same dispatch as loadFSAd, but banner and native each have their own gate and their
     * own per-screen type, so a screen can show one without the other. Banners go into
     * bannerContainer through AdsUtils, and native ads go into flAdplaceholder through refreshAd
     * or refreshAdAdax. Example: network 1 on "repeat", with both gates open, loads the
     * banner_id_details banner and the native_id_details native ad.
     */
    private void loadBannerandNative() {
        switch (type) {
            case "vibrations":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.VIBRATION_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.VIBRATION_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.VIBRATION_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                // A fresh FirebaseDataManager is built for each gate check, and the native gate is
                // checked whether or not the banner gate passed.
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.VIBRATION_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.VIBRATION_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.VIBRATION_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }
                }
                break;
            case "silent_days":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_DAYS_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_DAYS_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.SILENT_DAYS_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }

                }

                break;
            case "silent_time":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_TIME_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_TIME_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.SILENT_TIME_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SILENT_TIME_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SILENT_TIME_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.SILENT_TIME_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }
                }

                break;
            case "sounds":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SOUNDS_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SOUNDS_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.SOUNDS_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SOUND_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.SOUND_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.SOUND_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }
                }

                break;
            case "tts":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.TEXT_TO_SPEAK_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }
                }

                break;
            case "repeat":
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.REPEAT_EVERY_ACTIVITY_BN)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.REPEAT_EVERY_ACTIVITY_BN_TYPE == 1) {
                            AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                        } else if (FirebaseDataManager.REPEAT_EVERY_ACTIVITY_BN_TYPE == 2) {
                            AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                        }
                    }
                }

                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.REPEAT_ACTIVITY_NT)) {
                    if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                        refreshAd(this, getResources().getString(R.string.native_id_details));
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                        refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                    } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                        if (FirebaseDataManager.REPEAT_ACTIVITY_NT_TYPE == 1) {
                            refreshAd(this, getResources().getString(R.string.native_id_details));
                        } else if (FirebaseDataManager.REPEAT_ACTIVITY_NT_TYPE == 2) {
                            refreshAdAdax(this, FirebaseDataManager.ADAX_NATIVE_ID);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grantResults means the request was cancelled, and both cases then do nothing. Only
        // a denial of the first permission is acted on.
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    // After a denial, no rationale means the system will not show the prompt
                    // again, so the dialog's only way forward is the app settings page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(SelectionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (!isPermission) {
                            showMessageOKCancel();
                        }
                    }
                }
                break;

            case 102:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(SelectionActivity.this, Manifest.permission.READ_MEDIA_AUDIO)) {
                        // Here the system still allows a rationale, so the media-audio check is
                        // run again instead of sending the user to settings.
                        CheckPermission.Permissions13(this);
                    } else {
                        if (!isPermission) {
                            showMessageOKCancel();
                        }
                    }
                }
        }
    }

    /**
     * Shows a non-cancelable dialog built from permission_dialog. One text opens this app's
     * settings page; the other closes the task's activities through finishAffinity. Both clear
     * isPermission so a later denial can show the dialog again.
     */
    private void showMessageOKCancel() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        final View customView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        alertDialogBuilder.setView(customView);
        AlertDialog DefaultAlert = alertDialogBuilder.create();
        // create() has already read the builder's settings, so this flag does not reach
        // DefaultAlert; the dialog's own setCancelable on the next line is what keeps it from
        // being dismissed.
        alertDialogBuilder.setCancelable(false);
        DefaultAlert.setCancelable(false);

        TextView tv_settingD = customView.findViewById(R.id.tv_settingD);
        TextView tvSubTextD = customView.findViewById(R.id.tvSubTextD);
        tv_settingD.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                DefaultAlert.dismiss();
                // Cleared just before the app leaves for the system settings screen.
                AppOpenManager.canShowAppOpenAd = false;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app
                // whose details page should open.
                Uri uri = Uri.fromParts("package", SelectionActivity.this.getPackageName(), null);
                intent.setData(uri);
                SelectionActivity.this.startActivity(intent);
                isPermission = false;
            }
        });


        tvSubTextD.setOnClickListener(view -> {
            DefaultAlert.dismiss();
            // Finishes this activity and those below it in the task that share its affinity.
            SelectionActivity.this.finishAffinity();
            isPermission = false;
        });
        // Marks the dialog as shown, so onRequestPermissionsResult does not open it again while it
        // is up.
        if (!isPermission) {
            DefaultAlert.show();
            isPermission = true;
        }
        DefaultAlert.show();
    }


    /**
     * Replaces the container's content with the fragment for type and sets the toolbar title. It
     * also shows the Done icon only for "tts" and the add-sound button only for "sounds". Only the
     * silent-time and TTS fragments are kept in fields, because the exit paths need to read from
     * them.
     */
    private void initFragments() {
        switch (type) {
            case "sounds": {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, SoundsSelectionFragment.newInstance())
                        .commit();
                binding.txtTitle.setText(R.string.sounds_screen);
                binding.imgDone.setVisibility(View.GONE);
                binding.fabAddSound.setVisibility(View.VISIBLE);
                break;
            }
            case "repeat": {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, HourSelectionFragment.newInstance())
                        .commit();
                binding.txtTitle.setText(R.string.repeat_screen);
                binding.imgDone.setVisibility(View.GONE);
                break;
            }
            case "silent_days": {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, SilentDaysSelectionFragment.newInstance())
                        .commit();
                binding.txtTitle.setText(R.string.silent_days_screen);
                binding.imgDone.setVisibility(View.GONE);
                break;
            }
            case "silent_time": {
                silentTimeSelectionFragment = SilentTimeSelectionFragment.newInstance();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, silentTimeSelectionFragment)
                        .commit();
                binding.txtTitle.setText(R.string.silent_time_screen);
                binding.imgDone.setVisibility(View.GONE);
                break;
            }
            // Passes the caller's "is_custom" extra on to the fragment, defaulting to false when
            // it is absent.
            case "vibrations": {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container,
                                VibrationFragment.newInstance(getIntent().getBooleanExtra("is_custom", false)))
                        .commit();
                binding.txtTitle.setText(R.string.vibration);
                binding.imgDone.setVisibility(View.GONE);
                break;
            }
            case "tts": {
                ttsEditFragment = TTSEditFragment.newInstance();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, ttsEditFragment)
                        .commit();
                binding.txtTitle.setText(R.string.txt_to_speak);
                // The only screen with an explicit Done action, matching saveText, which acts only
                // for "tts".
                binding.imgDone.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    /**
     * Loads the back interstitial with the resource id. On success it stores the ad and installs a
     * dismiss callback that finishes the screen; the ad is shown at once only if the user is
     * already leaving, otherwise it waits for showInterstitialBack. On failure it clears the ad
     * and closes the screen if the user is already leaving.
     */
    private void loadInterstitialBack(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, context.getResources().getString(R.string.interstitial_ad_details_back), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        if (progressDialogAd != null && isDialogVisible) {
                            progressDialogAd.dismiss();
                        }
                        // Cleared on every successful load, so later callbacks and
                        // showInterstitialBack skip dismissing a dialog that is no longer tracked.
                        isDialogVisible = false;
                        mInterstitialAdBack = interstitialAd;

                        if (exiting) {
                            loaded++;
                        }

                        mInterstitialAdBack.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Drops the pending 4-second showInterstitialBack, so the ad
                                // closing and the timer do not both try to end the screen.
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                                finish();
                            }
                        });

                        // Example: the user presses back on a gated screen, so exiting becomes
                        // true and the wait dialog appears; the load arrives 2 s later, loaded
                        // becomes 1 and the ad shows without waiting for the timer. Dismissing the
                        // ad clears the timer and finishes.
                        if (exiting && loaded == 1) {
                            mInterstitialAdBack.show(SelectionActivity.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAdBack = null;
                        loaded = 0;
                        if (progressDialogAd != null && isDialogVisible) {
                            progressDialogAd.dismiss();
                            isDialogVisible = false;
                        }
                        if (exiting) {
                            // The user is already leaving and no ad will come, so the screen
                            // closes without waiting for the timer.
                            finish();
                        }
                    }
                });

    }

    /**
     * Follows the same flow as loadInterstitialBack, using ADAX_FS_ID and logging analytics
     * events. It also checks isFinishing and isDestroyed before it touches the dialog, shows the
     * ad or finishes, and it dismisses the dialog through runOnUiThread.
     */
    private void loadInterstitialBackAdax() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, FirebaseDataManager.ADAX_FS_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        if (progressDialogAd != null && isDialogVisible && !isFinishing() && !isDestroyed()) {
                            runOnUiThread(() -> {
                                progressDialogAd.dismiss();
                                isDialogVisible = false;
                            });
                        }

                        mInterstitialAdBack = interstitialAd;

                        if (exiting) {
                            loaded++;
                        }

                        mInterstitialAdBack.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                                if (!isFinishing() && !isDestroyed()) {
                                    finish();
                                }
                            }
                        });

                        // Logged on every successful load, whether or not the ad is later shown.
                        ExpertClass.firebaseEvent(SelectionActivity.this, "adx_fullscreen_show", "adx_fullscreen_show");

                        if (exiting && loaded == 1 && !isFinishing() && !isDestroyed()) {
                            mInterstitialAdBack.show(SelectionActivity.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ExpertClass.firebaseEvent(SelectionActivity.this, "adx_fullscreen_fail", "adx_fullscreen_fail");

                        mInterstitialAdBack = null;
                        // Resetting the count means a later successful load can still reach 1 and
                        // show itself.
                        loaded = 0;

                        if (progressDialogAd != null && isDialogVisible && !isFinishing() && !isDestroyed()) {
                            runOnUiThread(() -> {
                                progressDialogAd.dismiss();
                                isDialogVisible = false;
                            });
                        }

                        if (exiting && !isFinishing() && !isDestroyed()) {
                            finish();
                        }
                    }
                });
    }


    /**
     * Reached from the 4-second timer in onBackPressed and from the discard dialog's dismiss
     * listener. When an ad is loaded it is shown, and its dismiss callback does the finishing;
     * when none is loaded the screen finishes at once. Example: 4 s pass with no load,
     * mInterstitialAdBack is still null, so the activity finishes.
     */
    public void showInterstitialBack() {
        // Returns early if the activity is already closing, for example when saveText has finished
        // it before the discard dialog's listener calls here.
        if (isFinishing() || isDestroyed()) {
            Log.e("SelectionActivity", "Activity is finishing or destroyed, skipping interstitial");
            return;
        }

        if (progressDialogAd != null && isDialogVisible) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    progressDialogAd.dismiss();
                    isDialogVisible = false;
                }
            });
        }

        if (mInterstitialAdBack != null) {
            mInterstitialAdBack.show(this);
        } else {
            progressDialogAd.show();
            finish();
        }
    }

    /**
     * Pro users skip loading and the placeholder is hidden. Otherwise the loader's native callback
     * swaps the new ad into flAdplaceholder, and its listener shows or hides the placeholder.
     * Every shown caller passes this activity, so activity and this refer to the same screen.
     */
    public void refreshAd(AppCompatActivity activity, String adId) {

        if (!PreferenceUtility.getProVersion(activity)) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
            builder.forNativeAd(nativeAd -> {
                // An ad that arrives after the screen is closing or rotating is destroyed, because
                // nothing else will hold or release it.
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    return;
                }
                // Repeated loads from onResume would otherwise leave the replaced ad unreleased,
                // so it is destroyed before the field is overwritten.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }

                this.nativeAd = nativeAd;
                AdUnifiedBinding adUnifiedBinding = AdUnifiedBinding.inflate(activity.getLayoutInflater());
                populateNativeAdView(this.nativeAd, adUnifiedBinding);
                // Clearing the placeholder first keeps exactly one ad view in it after each load.
                binding.flAdplaceholder.removeAllViews();
                binding.flAdplaceholder.addView(adUnifiedBinding.getRoot());
            });

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.flAdplaceholder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    binding.flAdplaceholder.setVisibility(View.GONE);
                }
            })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            binding.flAdplaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Identical to refreshAd except for the analytics events in the listener; the callers pass
     * FirebaseDataManager.ADAX_NATIVE_ID as adId.
     */
    public void refreshAdAdax(AppCompatActivity activity, String adId) {
        if (!PreferenceUtility.getProVersion(activity)) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
            builder.forNativeAd(nativeAd -> {
                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    return;
                }
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                this.nativeAd = nativeAd;
                AdUnifiedBinding adUnifiedBinding = AdUnifiedBinding.inflate(activity.getLayoutInflater());
                populateNativeAdView(this.nativeAd, adUnifiedBinding);
                binding.flAdplaceholder.removeAllViews();
                binding.flAdplaceholder.addView(adUnifiedBinding.getRoot());
            });

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ExpertClass.firebaseEvent(SelectionActivity.this, "adx_native_show", "adx_native_show");
                    binding.flAdplaceholder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ExpertClass.firebaseEvent(SelectionActivity.this, "adx_native_fail", "adx_native_fail");
                    binding.flAdplaceholder.setVisibility(View.GONE);
                }
            })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            binding.flAdplaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the native ad currently held, and does nothing if no ad ever loaded.
     */
    private void destroyNative() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // First TTS check: compares what was saved with what the fragment shows. Any change opens
        // the save-or-discard dialog, and unchanged but empty text shows a snackbar and keeps the
        // screen open; either result returns before any ad logic runs.
        if (type.equals("tts") && ttsEditFragment != null) {
            String t1 = PreferenceUtility.ttsfragement_getText(this);
            String language1 = PreferenceUtility.ttscustom_getLanguage(this);
            String voice1 = PreferenceUtility.ttscustom_getVoice(this);

            String t2 = ttsEditFragment.getFinal_text().trim();
            String language2 = ttsEditFragment.getFinal_Language().trim();
            String voice2 = ttsEditFragment.getFinal_Voice().trim();

            // Only the base language code is compared. Example: the fragment shows "en-US" and
            // preferences hold "EN"; both reduce to "en", so the language counts as unchanged.
            if (language2.contains("-")) {
                language2 = language2.split("-")[0];
            }

            language2 = language2.toLowerCase();

            // Only the base language code is compared; a missing saved value counts as unchanged
            Boolean languageChanged = false;
            if (language1 != null) {
                if (language1.contains("-")) {
                    language1 = language1.split("-")[0].toLowerCase();
                } else {
                    language1 = language1.toLowerCase();
                }
                languageChanged = !language1.equals(language2);
            }
            // As with language, a missing saved text or voice counts as unchanged.
            Boolean textChanged = t1 != null && !t1.trim().equals(t2);
            Boolean voiceChanged = voice1 != null && !voice1.trim().equals(voice2);

            if (textChanged || languageChanged || voiceChanged) {
                hideKeyboard();
                showDiscardDialog();
                return;
            }

            // Reached only when nothing changed, so empty text here means the saved text is empty
            // as well; leaving is blocked until some text is entered.
            if (TextUtils.isEmpty(t2)) {
                showEmptyError();
                return;
            }
        }

        // Pro users never count toward or see interstitials. The TTS screen still gets the discard
        // dialog when its values differ from the saved ones.
        if (PreferenceUtility.getProVersion(this)) {
            if (type.equals("tts")) {
                hideKeyboard();
                if (ttsUnchanged()) {
                    finish();
                    return;
                }
                showDiscardDialog();
            } else {
                finish();
            }
            return;
        }

        if (canShowFullScreenAd) {
            // AdsUtils.ads_count is shared by every screen that uses it. Example: with AD_COUNTER
            // 3 and ads_count 2, a back press adds one and finishes; the next back press on a
            // gated screen sees 3, shows the wait dialog, and 4 s later sets ads_count to 1 and
            // calls showInterstitialBack.
            if (AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
                // Set before waiting, so a load that lands during the wait shows itself at once.
                exiting = true;
                // On the TTS screen no timer is started. Unchanged text finishes directly, changed
                // text goes through the discard dialog, whose dismiss listener calls
                // showInterstitialBack, and empty text stays on screen.
                if (type.equals("tts")) {
                    if (!TextUtils.isEmpty(ttsEditFragment.getFinal_text())) {
                        if (ttsUnchanged()) {
                            finish();
                            return;
                        }
                        showDiscardDialog();
                    } else {
                        showEmptyError();
                    }
                } else {
                    progressDialogAd.show();
                    isDialogVisible = true;
                    // 4000 ms is the longest the user waits. If the ad loads first, the load
                    // callback shows it and its dismissal cancels this runnable.
                    handler.postDelayed(() -> {
                        AdsUtils.ads_count = 1;
                        showInterstitialBack();

                    }, 4000L);

                }
            } else {
                // Below the threshold this exit is counted and the screen closes without an ad.
                AdsUtils.ads_count++;
                finish();
            }
        } else {
            // Exits from screens with no interstitial still count, so they move the shared counter
            // toward the threshold for gated screens.
            AdsUtils.ads_count++;
            if (type.equals("tts")) {
                if (ttsUnchanged()) {
                    finish();
                    return;
                }
                showDiscardDialog();
            } else {
                finish();
            }

        }
    }

    /**
     * Whether the text, language and voice on screen are the ones saved.
     */
    private boolean ttsUnchanged() {
        // Requires ttsEditFragment and all three saved values to be non-null. Text is trimmed on
        // both sides, but language and voice are trimmed only on the saved side and are not
        // reduced to a base code, so "en" saved against "en-US" shown counts as changed here.
        return PreferenceUtility.ttsfragement_getText(this).trim().equals(ttsEditFragment.getFinal_text().trim())
                && PreferenceUtility.ttscustom_getLanguage(this).trim().equals(ttsEditFragment.getFinal_Language())
                && PreferenceUtility.ttscustom_getVoice(this).trim().equals(ttsEditFragment.getFinal_Voice());
    }

    /**
     * Builds a non-cancelable save-or-discard dialog with a tablet or phone style. Save stores the
     * text through saveText; Discard only dismisses. Both buttons end in the dismiss listener,
     * which either resets the counter and goes to showInterstitialBack or counts the exit and
     * finishes, so the screen closes whichever button is pressed.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder;

        if (DisplayUtils.isTablet(this)) {
            builder = new AlertDialog.Builder(SelectionActivity.this, R.style.RoundedCornersDialogTab).setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(SelectionActivity.this, R.style.RoundedCornersDialog).setCancelable(false);
        }
        builder.setTitle(getResources().getString(R.string.save_changes_title))
                .setMessage(getResources().getString(R.string.save_changes_text))
                .setPositiveButton(getResources().getString(R.string.save), (dialog, which) -> {
                    dialog.dismiss();
                    // With non-empty text, saveText sets result 131 and finishes; with empty text
                    // nothing is saved, but the dismiss listener still closes the screen.
                    saveText();
                })
                .setNegativeButton(getResources().getString(R.string.discard), (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialogInterface -> {
                    if (canShowFullScreenAd) {
                        AdsUtils.ads_count = 1;
                        showInterstitialBack();
                    } else {
                        AdsUtils.ads_count++;
                        finish();
                    }

                });


        AlertDialog dialog = builder.create();
        dialog.show();

        // AlertDialog buttons exist only after show(), so coloring them has to follow that call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void showEmptyError() {
        // Anchored to the root view, and the screen stays open while it is shown.
        Snackbar.make(binding.getRoot(), getString(R.string.tts_empty), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Ad resources are released before super.onDestroy. destroyBanner is a static call on
        // AdsUtils, so it acts on the banner AdsUtils holds rather than on a field of this
        // activity.
        destroyNative();
        AdsUtils.destroyBanner();
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, which hides the keyboard whichever view has focus,
        // before the discard dialog appears.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
