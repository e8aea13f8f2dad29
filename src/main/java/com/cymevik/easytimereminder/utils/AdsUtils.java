package com.cymevik.easytimereminder.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;

/**
 * Adaptive banners for the app's screens, and the shared count of ad-gated navigations. Only the
 * banner loaded last is held, so destroyBanner releases that one.
 */
public class AdsUtils {

    /**
     * Navigations since the last full-screen ad, shared by every screen. The splash resets it to
     * 0, and a screen shows a full-screen ad only when it equals FirebaseDataManager.AD_COUNTER.
     */
    public static int ads_count = 0;

    private static AdView adView = null;

    /**
     * An anchored adaptive banner as wide as the screen, in dp.
     */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * On failure it tries the ADAX banner once, if remote config enables it and an id is set;
     * otherwise the container is hidden.
     */
    public static void loadBanner(Activity activity, String adId, FrameLayout bannerContainer) {
        loadBanner(activity, adId, bannerContainer, true);
    }

    /**
     * Loads the ADAX banner; it has no further fallback, so a failure hides the container.
     */
    public static void loadBannerAdx(Activity activity, FrameLayout bannerContainer) {
        loadBannerAdx(activity, bannerContainer, true);
    }

    /**
     * Same as loadBanner, except that a failure without a fallback leaves the container's
     * visibility as it was.
     */
    public static void loadBannerHome(Activity activity, String adId, FrameLayout bannerContainer) {
        loadBanner(activity, adId, bannerContainer, false);
    }

    /**
     * Fallback for loadBannerHome. A failure is only logged.
     */
    public static void loadBannerAdxHome(Activity activity, FrameLayout bannerContainer) {
        loadBannerAdx(activity, bannerContainer, false);
    }

    private static void loadBanner(Activity activity, String adId, FrameLayout bannerContainer, boolean hideOnFailure) {
        showBanner(activity, adId, bannerContainer, new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (FirebaseDataManager.SHOW_ADAX == 1 && !getAdxBannerId(activity).isEmpty()) {
                    ExpertClass.firebaseEvent(activity, "adx_banner_request", "adx_banner_request");
                    loadBannerAdx(activity, bannerContainer, hideOnFailure);
                } else if (hideOnFailure) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private static void loadBannerAdx(Activity activity, FrameLayout bannerContainer, boolean hideOnFailure) {
        showBanner(activity, getAdxBannerId(activity), bannerContainer, new AdListener() {
            @Override
            public void onAdLoaded() {
                ExpertClass.firebaseEvent(activity, "adx_banner_show", "adx_banner_show");
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ExpertClass.firebaseEvent(activity, "adx_banner_failed", "adx_banner_failed");
                if (hideOnFailure) {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A closing screen's onDestroy can run after the screen below it has loaded a newer banner, so
     * only a banner whose own screen is finishing is destroyed.
     */
    public static void destroyBanner() {
        if (adView != null && ((Activity) adView.getContext()).isFinishing()) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Replaces whatever the container held with a new banner and starts its load. A banner this
     * screen loaded before is destroyed first.
     */
    private static void showBanner(Activity activity, String adId, FrameLayout bannerContainer, AdListener adListener) {
        if (adView != null && adView.getContext() == activity) {
            adView.destroy();
        }
        adView = new AdView(activity);
        adView.setAdUnitId(adId);
        adView.setAdSize(getAdSize(activity));
        adView.setAdListener(adListener);
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * FirebaseDataManager keeps the ADAX banner id in "MyPrefs", so the id of the last fetch is
     * known before this launch's fetch has finished.
     */
    private static String getAdxBannerId(Context context) {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("banner_id", "");
    }
}
