/*
 * Shows the splash screen, decides which ads to request and then moves on to HomeActivity when the
 * onboarding-shown preference is true, or to OnBoardingActivity otherwise. onCreate registers a
 * broadcast receiver for the activity's lifetime, sets the version text and may load a banner.
 * onResume drives the rest of the flow. It starts a pro check, which tags the OneSignal user type.
 * If remote flags allow a full-screen ad and consent already permits ads, it loads an interstitial
 * with a 7-second fallback. Without consent it asks for consent first; with full-screen ads
 * disabled it redirects after 3 seconds. The shared handler holds whichever navigation is pending,
 * and onPause or a loaded interstitial clears it.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.cymevik.easytimereminder.BuildConfig;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ActivitySplashBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.in_app_purchase.CheckProTask;
import com.cymevik.easytimereminder.in_app_purchase.ProCheckListener;
import com.cymevik.easytimereminder.services.RestartService;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.onesignal.OneSignal;

public class SplashActivity extends AppCompatActivity implements ProCheckListener {
    /**
     * Used in onCreate only as the IntentFilter action for restartReceiver.
     */
    public static String RestartService = "RestartServiceLoadAlarmsService";
    ActivitySplashBinding binding;
    ConsentInformation consentInformation;
    Handler handlerPro = new Handler();
    Runnable runnablePro = () -> {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    };
    /**
     * Shared by continueRedirect's 3-second redirect and canShowAds' 7-second fallback; onPause
     * and a successful interstitial load clear everything posted here.
     */
    Handler handler = new Handler();
    /**
     * Set by whichever of loadInterstitial or loadInterstitialAdx runs first and never reset, so
     * repeated onResume calls start at most one interstitial request per activity instance.
     */
    boolean isAdLoad = false;
    /**
     * Flipped by onAttachedToWindow and onDetachedFromWindow; the interstitial dismiss callbacks
     * skip starting the next screen while it is true but still finish.
     */
    boolean inBG = false;
    boolean isRun = false;
    /**
     * Holds the loaded interstitial, or null after a failed load; showInterstitialSplash shows it
     * when set.
     */
    private InterstitialAd mInterstitialAd;
    Runnable runnable = this::showInterstitialSplash;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two must stay paired.
     */
    private final RestartService restartReceiver = new RestartService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The version_text resource is formatted with the build's VERSION_NAME.
        binding.txtVersion.setText(getResources().getString(R.string.version_text, BuildConfig.VERSION_NAME));
        IntentFilter filter = new IntentFilter(RestartService);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // restartReceiver is a services.RestartService, the receiver class, not the static String
            // of the same name; the String is only used as the filter action.
            registerReceiver(restartReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(restartReceiver, filter);
        }

        // Replaces the field-initialised handler and runnable with fresh instances; onPause,
        // canShowAds and onDestroy all use these.
        handler = new Handler();
        runnable = this::showInterstitialSplash;
        // onResume reads this field, so it must be assigned before the first resume.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // A banner loads here only when the remote flag allows it and consent was already granted;
        // otherwise a later resume or the consent callbacks may load it.
        if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_BN)) {
            if (consentInformation.canRequestAds()) {
                loadBanner();
            }
        }
    }

    private void loadBanner() {
        // Network type 1 uses the banner unit from resources, 2 the remote ADAX id, and 9 defers
        // to the per-screen SPLASH_ACTIVITY_BN_TYPE. For example, type 9 with BN_TYPE 2 calls
        // loadBannerAdAdx, and any other value loads nothing.
        if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
            loadBannerAd();
        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
            loadBannerAdAdx();
        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
            if (FirebaseDataManager.SPLASH_ACTIVITY_BN_TYPE == 1) {
                loadBannerAd();
            } else if (FirebaseDataManager.SPLASH_ACTIVITY_BN_TYPE == 2) {
                loadBannerAdAdx();
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        inBG = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the shared ads counter each time the splash comes to the front.
        AdsUtils.ads_count = 0;
        // The pro check runs only when a connection is detected; its result arrives through
        // onProChecked.
        if (ExpertClass.isInternetIsConnected(this)) {
            CheckProTask pro = new CheckProTask();
            pro.setProCheckListener(this);
            pro.checkPremium(this);
        }
        if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_FS)) {
            Log.e("TAG", "onResume: " + consentInformation.canRequestAds());
            if (consentInformation.canRequestAds()) {

                // Starts the interstitial request and posts the 7-second fallback.
                canShowAds();
                // A banner already loaded in onCreate or on an earlier resume is kept.
                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_BN)
                        && binding.AdaptiveBanner.getChildCount() == 0) {
                    loadBanner();
                }
            } else {
                // Consent is not yet granted, so the consent callbacks decide between showing ads
                // and redirecting.
                GetConsentConfirmation();
            }
        } else {
            // Full-screen ads are disabled remotely, so the only step left is the timed redirect.
            continueRedirect();
        }


    }

    private void continueRedirect() {
        // Posted on the shared handler, so onPause or a loaded interstitial can cancel it; after
        // 3000 ms the onboarding flag picks HomeActivity when true and OnBoardingActivity when
        // false.
        handler.postDelayed(() -> {
            if (PreferenceUtility.getisOnboardingShow(SplashActivity.this)) {
                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(mainIntent);
                finish();
            } else {
                Intent mainIntent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }, 3000);
    }

    private void loadBannerAd() {
        // Each call adds a new AdView to AdaptiveBanner before loading, which is why onResume
        // checks that the container is empty before loading again.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_id_splash));
        binding.AdaptiveBanner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Falls back to the ADAX banner only when SHOW_ADAX is 1 and an ADAX banner id is
                // set, and logs a request event first; the failed view stays in the container
                // beside the new one.
                if (FirebaseDataManager.SHOW_ADAX == 1) {
                    if (!FirebaseDataManager.ADAX_BANNER_ID.isEmpty()) {
                        ExpertClass.firebaseEvent(SplashActivity.this, "adx_banner_request", "adx_banner_request");

                        loadBannerAdAdx();
                    }
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        };

        // The adaptive size from AdsUtils must be set before loadAd is called.
        mAdView.setAdSize(AdsUtils.getAdSize(SplashActivity.this));
        mAdView.setAdListener(adListener);
        mAdView.loadAd(adRequest);
    }
    /**
     * Works like loadBannerAd, but takes the unit id from the remote ADAX_BANNER_ID and logs
     * analytics events for load and failure, with no further fallback.
     */
    private void loadBannerAdAdx() {

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(FirebaseDataManager.ADAX_BANNER_ID);
        binding.AdaptiveBanner.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                ExpertClass.firebaseEvent(SplashActivity.this, "adx_banner_failed", "adx_banner_failed");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ExpertClass.firebaseEvent(SplashActivity.this, "adx_banner_show", "adx_banner_show");
            }
        };

        mAdView.setAdSize(AdsUtils.getAdSize(SplashActivity.this));
        mAdView.setAdListener(adListener);
        mAdView.loadAd(adRequest);
    }


    private void canShowAds() {

        // Picks the interstitial source with the same network-type rules as loadBanner, using
        // SPLASH_ACTIVITY_FS_TYPE for type 9.
        if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
            loadInterstitial();
        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {

            loadInterstitialAdx();
        } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
            if (FirebaseDataManager.SPLASH_ACTIVITY_FS_TYPE == 1) {
                loadInterstitial();
            } else if (FirebaseDataManager.SPLASH_ACTIVITY_FS_TYPE == 2) {
                loadInterstitialAdx();
            }
        }

        // Shows the ad notice text while the interstitial is pending.
        binding.tvAdsTxt.setVisibility(View.VISIBLE);

        // fallback in case the ad does not load in time

        handler.postDelayed(runnable, 7000);
    }

    /**
     * Requests a consent status update and shows the consent form only if one is required, with
     * the user not tagged as under the age of consent.
     */
    private void GetConsentConfirmation() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Fetched again so that the callbacks below read the instance being updated.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Both the success path and the error path start the same ad flow. If the form returns
        // without ad permission, the app moves on after the fixed delay with no ads.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        SplashActivity.this,
                        loadAndShowError -> {
                            // Checked again after the form closes, since the user's answer decides
                            // whether ads may be requested.
                            if (consentInformation.canRequestAds()) {
                                Log.e("TAG", "onResume: " + ExpertClass.isInternetIsConnected(this));

                                if (new FirebaseDataManager(SplashActivity.this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_FS)) {
                                    canShowAds();
                                } else {
                                    continueRedirect();
                                }

                                if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_BN)) {
                                    loadBanner();
                                } else {
                                    continueRedirect();
                                }
                            } else {
                                continueRedirect();
                            }
                        }
                ),
                requestConsentError -> {
                    // The error path starts the same ad flow without checking canRequestAds.
                    Log.e("TAG", "onResume:,,,,,,,,,,,,,,,,, " + ExpertClass.isInternetIsConnected(this));
                    if (new FirebaseDataManager(SplashActivity.this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_FS)) {
                        canShowAds();
                    } else {
                        continueRedirect();
                    }

                    if (new FirebaseDataManager(this).canAdShow(FirebaseDataManager.SPLASH_ACTIVITY_BN)) {
                        loadBanner();
                    } else {
                        continueRedirect();
                    }

                    // Consent gathering failed.
                });
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        // Removing the pending navigation on pause keeps a backgrounded splash from launching the
        // next screen, or a finished one from launching it again. onResume posts it again.
        handler.removeCallbacksAndMessages(null);
        handlerPro.removeCallbacks(runnablePro);
        super.onPause();
    }

    @Override
    public void onProChecked() {
        // Reads the stored pro flag and sends it to OneSignal as the user_type tag, Paid or Free.
        if (PreferenceUtility.getProVersion(SplashActivity.this)) {
            OneSignal.sendTag("user_type", "Paid");
        } else {
            OneSignal.sendTag("user_type", "Free");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Marks the window as detached so that a later ad dismissal does not start a new screen.
        inBG = true;
        super.onDetachedFromWindow();

    }

    /**
     * The empty body ignores Back, so the user cannot leave the splash before the redirect.
     */
    @Override
    public void onBackPressed() {

    }

    private void loadInterstitial() {

        if (!isAdLoad) {
            isAdLoad = true;
            // Pro users get no request; the 7-second fallback then finds no ad and navigates.
            if (!PreferenceUtility.getProVersion(SplashActivity.this)) {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_splash), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {


                                        // The next screen is chosen by the same onboarding flag as
                                        // continueRedirect, and the splash finishes even when it
                                        // was in the background.
                                        if (!inBG) {
                                            if (PreferenceUtility.getisOnboardingShow(SplashActivity.this)) {
                                                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                                                startActivity(mainIntent);
                                            } else {
                                                Intent mainIntent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                                                startActivity(mainIntent);
                                            }
                                        }
                                        finish();
                                    }
                                });
                                // Clears the 7-second fallback and any queued redirect, so that
                                // closing the ad is what drives navigation.
                                handler.removeCallbacksAndMessages(null);
                                // Showing on a destroyed activity is skipped; the cleared handler
                                // then leaves nothing pending to navigate.
                                if (!isDestroyed()) {

                                    mInterstitialAd.show(SplashActivity.this);
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load navigates at once instead of waiting for the
                                // fallback. The pending fallback is removed by onPause once finish
                                // takes effect.
                                mInterstitialAd = null;
                                if (PreferenceUtility.getisOnboardingShow(SplashActivity.this)) {
                                    Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                                    startActivity(mainIntent);
                                } else {
                                    Intent mainIntent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                                    startActivity(mainIntent);
                                }
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * Works like loadInterstitial with the remote ADAX_FS_ID unit, and shares the isAdLoad flag,
     * so only one of the two loaders ever requests per instance.
     */
    private void loadInterstitialAdx() {
        if (!isAdLoad) {
            isAdLoad = true;
            if (!PreferenceUtility.getProVersion(SplashActivity.this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, FirebaseDataManager.ADAX_FS_ID, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {


                                        if (!inBG) {
                                            if (PreferenceUtility.getisOnboardingShow(SplashActivity.this)) {
                                                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                                                startActivity(mainIntent);
                                            } else {
                                                Intent mainIntent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                                                startActivity(mainIntent);
                                            }
                                        }
                                        finish();
                                    }
                                });
                                // As in loadInterstitial, every pending post is cleared, including
                                // a redirect queued by continueRedirect.
                                handler.removeCallbacksAndMessages(null);
                                if (!isDestroyed()) {

                                    mInterstitialAd.show(SplashActivity.this);
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // As in loadInterstitial, a failure routes straight to the next
                                // screen by the onboarding flag.
                                mInterstitialAd = null;
                                if (PreferenceUtility.getisOnboardingShow(SplashActivity.this)) {
                                    Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                                    startActivity(mainIntent);
                                } else {
                                    Intent mainIntent = new Intent(SplashActivity.this, OnBoardingActivity.class);
                                    startActivity(mainIntent);
                                }
                                finish();

                            }
                        });
            }
        }
    }

    /**
     * Runs as the 7-second fallback. A loaded ad is shown and its dismiss callback navigates;
     * otherwise it routes directly, so with no ad after 7000 ms and the onboarding flag true it
     * opens HomeActivity.
     */
    private void showInterstitialSplash() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SplashActivity.this);
        } else if (PreferenceUtility.getisOnboardingShow(this)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, OnBoardingActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Only the fallback runnable is removed here; onPause already cleared the rest of the
            // handler's queue.
            handler.removeCallbacks(runnable);
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(restartReceiver);
        super.onDestroy();
    }
}
