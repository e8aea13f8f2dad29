/*
 * Loads and shows full-screen app-open ads when the whole app comes to the foreground. The
 * constructor registers for activity callbacks, which keep currentActivity pointing at the latest
 * created, started or resumed activity, and for process lifecycle events; it also starts a
 * FirebaseDataManager fetch. On each process start, showAdIfAvailable shows a loaded ad younger
 * than four hours, or else requests one from the network chosen by FirebaseDataManager's static
 * settings. After an ad is dismissed, it requests the next one. appOpenAd, loadTime and
 * isShowingAd are shared between these paths and the load callbacks.
 */
package com.cymevik.easytimereminder.open_app_ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cymevik.easytimereminder.CymeVikApp;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.ui.activities.SplashActivity;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Setting this to false skips the ad on the next app start only, because onStart then resets
     * it to true instead of showing.
     */
    public static Boolean canShowAppOpenAd = true;
    private final CymeVikApp myApplication;
    /**
     * Null until a load succeeds, and set back to null once the ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    private boolean isShowingAd = false;

    /**
     * Milliseconds since the epoch at the last successful load, read by the four-hour age check.
     */
    private long loadTime = 0;


    public AppOpenManager(CymeVikApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(myApplication);
        firebaseDataManager.getData();
    }

    /**
     * Returns early while a fresh ad is held, so at most one ad is kept. A failed load leaves
     * appOpenAd null, so the next start's fallback branch requests again when the settings allow
     * it.
     */
    public void fetchAd() {

        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        // Needs a non-null currentActivity to read the unit id. It becomes null when that activity
        // is destroyed.
        AppOpenAd.load(
                myApplication, currentActivity.getString(R.string.open_app_ad), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Works like fetchAd but takes the unit id from FirebaseDataManager.ADAX_APPOPEN_ID, passes no
     * orientation argument, and logs Firebase events for load and failure.
     */
    public void fetchAdAdx() {
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The event named show is logged when the ad loads, not when it is
                        // displayed.
                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_show", "adx_appopen_show");
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_fail", "adx_appopen_fail");
                    }


                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, FirebaseDataManager.ADAX_APPOPEN_ID, request, loadCallback);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so the fetch below
                            // really requests a new one.
                            appOpenAd = null;
                            isShowingAd = false;

                            // Network choice: 1 loads through fetchAd. 2 uses the ADX unit only if
                            // SHOW_ADAX is 1 and the id is set. 9 picks by APP_OPEN_TYPE, with 1
                            // for fetchAd and 2 for ADX under the same conditions. Any other value
                            // requests nothing.
                            if (new FirebaseDataManager(currentActivity).canAdShow(FirebaseDataManager.APP_OPEN)) {
                                if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                                    fetchAd();
                                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                                    if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_APPOPEN_ID.isEmpty()) {
                                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_request", "adx_appopen_request");
                                        fetchAdAdx();
                                    }
                                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                                    if (FirebaseDataManager.APP_OPEN_TYPE == 1) {
                                        fetchAd();
                                    } else if (FirebaseDataManager.APP_OPEN_TYPE == 2 && FirebaseDataManager.SHOW_ADAX == 1 &&
                                            !FirebaseDataManager.ADAX_APPOPEN_ID.isEmpty()) {
                                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_request", "adx_appopen_request");
                                        fetchAdAdx();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that failed to show cannot be used again; the next fetch loads a new one.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Stays true from display until dismissal, which blocks a second show
                            // while an ad is on screen.
                            isShowingAd = true;
                        }
                    };
            // On the splash screen, or for pro users, the method returns before showing, and the
            // loaded ad stays held for a later start.
            if (currentActivity instanceof SplashActivity || PreferenceUtility.getProVersion(myApplication.getApplicationContext())) {
                return;
            }
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            // With no ad to show, this requests one using the same network choice as after a
            // dismissal.
            if (new FirebaseDataManager(currentActivity).canAdShow(FirebaseDataManager.APP_OPEN)) {
                if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                    fetchAd();
                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                    if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_APPOPEN_ID.isEmpty()) {
                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_request", "adx_appopen_request");
                        fetchAdAdx();
                    }
                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                    if (FirebaseDataManager.APP_OPEN_TYPE == 1) {
                        fetchAd();
                    } else if (FirebaseDataManager.APP_OPEN_TYPE == 2 && FirebaseDataManager.SHOW_ADAX == 1 &&
                            !FirebaseDataManager.ADAX_APPOPEN_ID.isEmpty()) {
                        ExpertClass.firebaseEvent(currentActivity, "adx_appopen_request", "adx_appopen_request");
                        fetchAdAdx();
                    }
                }

            }
        }
    }


    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // For a load 3 hours ago with numHours 4: 10,800,000 < 14,400,000, so the result is true;
        // at 5 hours, 18,000,000 is not below the limit.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts as available only while it is held and was loaded under four hours ago. An
        // older ad is never shown, and the next fetch replaces it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each create, start and resume updates the activity used to show ads and read resources.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed. A later create, start or resume sets it again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground, not
        // on each switch between activities.
        if (canShowAppOpenAd) {
            showAdIfAvailable();
        } else
            canShowAppOpenAd = true;
    }
}
