/*
 * Loads native ads through the Google Mobile Ads AdLoader and shows each one inside a FrameLayout
 * supplied by the caller. Every public loader builds a plain request. When an ad arrives, it
 * inflates one of two layouts, binds the asset views, fills them through one of the two populate
 * helpers and swaps the result into the frame. The three primary loaders fall back to a matching
 * ADAX loader on failure, but only when FirebaseDataManager.SHOW_ADAX is 1 and ADAX_NATIVE_ID is
 * non-empty; the ADAX loaders never fall back further. All listeners write the shared adLoaded
 * flag, so it reflects whichever callback ran last.
 */
package com.cymevik.easytimereminder.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cymevik.easytimereminder.R
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager

/**
 * The class has only a companion object, so callers use AdsUtilsAds.loadNative(...) and the other
 * loaders without creating an instance.
 */
class AdsUtilsAds {
    companion object {

        /**
         * Loads one native ad into the medium layout, with pbNative standing in until an ad loads.
         * On failure it hands the same frame and progress bar to loadNativeAdax when the ADAX
         * conditions hold.
         */
        fun loadNative(
            context: Context,
            adId: String,
            frameLayout: FrameLayout,
            pbNative: ProgressBar
        ) {
            val builder = AdLoader.Builder(context, adId)

            // Runs once for each ad the loader delivers. This is where the view is built; the
            // listener below only updates flags and visibility.
            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is inflated without a parent and gets a parent only when it is added
                // to frameLayout below.
                val adView = inflater.inflate(R.layout.admob_native_medium, null) as NativeAdView

                // The asset views must be registered on the NativeAdView before populating,
                // because populateUnifiedNativeAdView reads them back from the NativeAdView rather
                // than from the layout.
                adView.mediaView = adView.findViewById(R.id.media_view)
                adView.headlineView = adView.findViewById(R.id.primary)
                adView.bodyView = adView.findViewById(R.id.secondary)
                adView.callToActionView = adView.findViewById(R.id.call_to_action)
                adView.advertiserView = adView.findViewById(R.id.tertiary)
                adView.iconView = adView.findViewById(R.id.icon)

                populateUnifiedNativeAdView(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                // Clearing the frame first keeps at most one ad in it. A second successful load
                // into the same frame replaces the first ad instead of stacking beside it.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            // The listener reports only load status. On success it hides the progress bar, since
            // forNativeAd has already placed the ad.
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    adLoaded = true
                    pbNative.visibility = View.GONE
                }

                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    // For example, with SHOW_ADAX at 1 and a non-empty ADAX_NATIVE_ID, the failure
                    // turns into a second request through loadNativeAdax. Any other SHOW_ADAX
                    // value runs the else branch.
                    if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()){
                        ExpertClass.firebaseEvent(context,"adx_native_request","adx_native_request" )
                        loadNativeAdax(context, FirebaseDataManager.ADAX_NATIVE_ID, frameLayout, pbNative)
                    }else{
                        // With no fallback, the frame is hidden, the progress bar is shown again
                        // and adLoaded is cleared.
                        frameLayout.visibility = View.GONE
                        pbNative.visibility = View.VISIBLE
                        adLoaded = false
                    }
                }
            }).build()

            // The request carries no extras; targeting comes only from adId.
            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }


        /**
         * Same view building as loadNative, but it adds adx_native_show and adx_native_fail events
         * and has no fallback of its own, so a failure here ends the chain.
         */
        fun loadNativeAdax(
            context: Context,
            adId: String,
            frameLayout: FrameLayout,
            pbNative: ProgressBar
        ) {
            val builder = AdLoader.Builder(context, adId)

            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val adView = inflater.inflate(R.layout.admob_native_medium, null) as NativeAdView

                adView.mediaView = adView.findViewById(R.id.media_view)
                adView.headlineView = adView.findViewById(R.id.primary)
                adView.bodyView = adView.findViewById(R.id.secondary)
                adView.callToActionView = adView.findViewById(R.id.call_to_action)
                adView.advertiserView = adView.findViewById(R.id.tertiary)
                adView.iconView = adView.findViewById(R.id.icon)

                populateUnifiedNativeAdView(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    ExpertClass.firebaseEvent(context,"adx_native_show","adx_native_show" )
                    adLoaded = true
                    pbNative.visibility = View.GONE
                }

                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    ExpertClass.firebaseEvent(context,"adx_native_fail","adx_native_fail" )
                    // The failure handling matches loadNative's no-fallback branch, so both paths
                    // leave the frame and progress bar in the same state.
                    frameLayout.visibility = View.GONE
                    pbNative.visibility = View.VISIBLE
                    adLoaded = false
                }
            }).build()

            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }


        /**
         * Loads a smaller ad into ad_native_layout for an activity, without a progress bar. On
         * failure it hands off to loadNativeAdaxBanner when the ADAX conditions hold.
         */
        fun loadNativeBanner(
            context: AppCompatActivity,
            adId: String,
            frameLayout: FrameLayout
        ) {
            val builder = AdLoader.Builder(context, adId)
            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // This layout binds only headline, body, call-to-action and icon views; it has no
                // media view or advertiser view.
                val adView = inflater.inflate(R.layout.ad_native_layout, null) as NativeAdView

                adView.headlineView = adView.findViewById(R.id.native_ad_primary)
                adView.bodyView = adView.findViewById(R.id.native_ad_secondary)
                adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.native_app_ad_icon)

                // Uses the New populate helper, which requires the three text views bound just
                // above to exist and be TextViews.
                populateUnifiedNativeAdViewNew(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // Only the flag changes here; there is no progress bar to hide on this path.
                    adLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()){
                        ExpertClass.firebaseEvent(context,"adx_native_request","adx_native_request" )
                        // The activity is passed through unchanged, because loadNativeAdaxBanner
                        // also takes an AppCompatActivity.
                        loadNativeAdaxBanner(context, FirebaseDataManager.ADAX_NATIVE_ID, frameLayout)
                    }else{
                        frameLayout.visibility = View.GONE
                        adLoaded = false
                    }
                }
            }).build()

            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }

        /**
         * The ADAX counterpart of loadNativeBanner, with the same layout and binding, plus the
         * show and fail events.
         */
        fun loadNativeAdaxBanner(
            context: AppCompatActivity,
            adId: String,
            frameLayout: FrameLayout
        ) {
            val builder = AdLoader.Builder(context, adId)
            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val adView = inflater.inflate(R.layout.ad_native_layout, null) as NativeAdView

                adView.headlineView = adView.findViewById(R.id.native_ad_primary)
                adView.bodyView = adView.findViewById(R.id.native_ad_secondary)
                adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.native_app_ad_icon)

                populateUnifiedNativeAdViewNew(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    ExpertClass.firebaseEvent(context,"adx_native_show","adx_native_show" )
                    adLoaded = true
                }

                // Failure here only logs and clears adLoaded. frameLayout keeps whatever
                // visibility and child it already had.
                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    ExpertClass.firebaseEvent(context,"adx_native_fail","adx_native_fail" )
                    adLoaded = false
                }
            }).build()

            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }


        /**
         * Builds the ad exactly like loadNativeBanner. The difference is that a failure without
         * fallback only clears adLoaded and does not touch frameLayout's visibility.
         */
        fun loadNativeBannerHome(
            context: AppCompatActivity,
            adId: String,
            frameLayout: FrameLayout
        ) {
            val builder = AdLoader.Builder(context, adId)
            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val adView = inflater.inflate(R.layout.ad_native_layout, null) as NativeAdView

                adView.headlineView = adView.findViewById(R.id.native_ad_primary)
                adView.bodyView = adView.findViewById(R.id.native_ad_secondary)
                adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.native_app_ad_icon)

                populateUnifiedNativeAdViewNew(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    adLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()){
                        ExpertClass.firebaseEvent(context,"adx_native_request","adx_native_request" )
                        // The home variant chains to loadNativeAdaxBannerHome, so its failure
                        // handling stays frame-preserving on both attempts.
                        loadNativeAdaxBannerHome(context, FirebaseDataManager.ADAX_NATIVE_ID, frameLayout)
                    }else{
                        adLoaded = false
                    }
                }
            }).build()

            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }

        /**
         * The ADAX counterpart of loadNativeBannerHome. On either outcome it records an event and
         * sets adLoaded, and it changes the frame only through forNativeAd.
         */
        fun loadNativeAdaxBannerHome(
            context: AppCompatActivity,
            adId: String,
            frameLayout: FrameLayout
        ) {
            val builder = AdLoader.Builder(context, adId)
            builder.forNativeAd { unifiedNativeAd ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val adView = inflater.inflate(R.layout.ad_native_layout, null) as NativeAdView

                adView.headlineView = adView.findViewById(R.id.native_ad_primary)
                adView.bodyView = adView.findViewById(R.id.native_ad_secondary)
                adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.native_app_ad_icon)

                populateUnifiedNativeAdViewNew(adView, unifiedNativeAd)

                frameLayout.visibility = View.VISIBLE
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    ExpertClass.firebaseEvent(context,"adx_native_show","adx_native_show" )
                    adLoaded = true
                }

                override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                    ExpertClass.firebaseEvent(context,"adx_native_fail","adx_native_fail" )
                    adLoaded = false
                }
            }).build()

            val adRequest = AdRequest.Builder()
                .build()

            adLoader.loadAd(adRequest)
        }

        /**
         * Fills the medium layout tolerantly: each asset view is used only if it is registered and
         * of the expected type, so a missing or mistyped view is skipped instead of throwing.
         */
        private fun populateUnifiedNativeAdView(unifiedNativeAdView: NativeAdView, unifiedNativeAd: NativeAd) {

            val headlineView = unifiedNativeAdView.headlineView
            // The is-check smart-casts the View to TextView, so text is set only on real text
            // views.
            if (headlineView != null && headlineView is TextView) {
                headlineView.text = unifiedNativeAd.headline
            }

            val bodyView = unifiedNativeAdView.bodyView
            if (bodyView != null && bodyView is TextView) {
                bodyView.text = unifiedNativeAd.body
            }

            val callToActionView = unifiedNativeAdView.callToActionView
            if (callToActionView != null && callToActionView is TextView) {
                callToActionView.text = unifiedNativeAd.callToAction
            }

            val iconView = unifiedNativeAdView.iconView
            if (iconView != null) {
                val icon = unifiedNativeAd.icon
                // A missing icon makes the view INVISIBLE rather than GONE, so it keeps its space
                // and the layout does not shift. For example, an ad with no icon leaves a blank
                // square beside the headline.
                if (icon == null) {
                    iconView.visibility = View.INVISIBLE

                } else {
                    if (iconView is ImageView) {
                        iconView.setImageDrawable(icon.drawable)
                        iconView.visibility = View.VISIBLE
                    }
                }
            }


            val advertiserView = unifiedNativeAdView.advertiserView
            if (advertiserView != null) {
                val advertiser = unifiedNativeAd.advertiser
                // The advertiser follows the same rule as the icon: a missing value hides the view
                // but keeps its space.
                if (advertiser == null) {
                    advertiserView.visibility = View.INVISIBLE
                } else {
                    if (advertiserView is TextView) {
                        advertiserView.text = advertiser
                        advertiserView.visibility = View.VISIBLE
                    }
                }
            }



            val mediaView = unifiedNativeAdView.mediaView
            if (mediaView != null) {
                // Media uses GONE instead, so an ad without media content collapses that area
                // entirely.
                if (unifiedNativeAd.mediaContent != null) {
                    mediaView.mediaContent = unifiedNativeAd.mediaContent
                    mediaView.visibility = View.VISIBLE
                } else {
                    mediaView.visibility = View.GONE
                }
            }
            // Assigning nativeAd registers the ad with this view so the SDK can track impressions
            // and clicks on the registered asset views. It comes after every asset is filled.
            unifiedNativeAdView.nativeAd = unifiedNativeAd
        }

        /**
         * The strict populate used by ad_native_layout: headline, body and call-to-action are cast
         * directly, so any of them being null or not a TextView throws during forNativeAd.
         */
        private fun populateUnifiedNativeAdViewNew(unifiedNativeAdView: NativeAdView, unifiedNativeAd: NativeAd) {
            val adHeadLine = unifiedNativeAdView.headlineView as TextView

            adHeadLine.text = unifiedNativeAd.headline
            val adBody = unifiedNativeAdView.bodyView as TextView

            adBody.text = unifiedNativeAd.body
            val adCallToAction = unifiedNativeAdView.callToActionView as TextView

            adCallToAction.text = unifiedNativeAd.callToAction
            val nativeAdIconView: ImageView
            // The icon is the only optional asset here. When the ad has none, the view is made
            // INVISIBLE, keeping its space, just as in populateUnifiedNativeAdView.
            if (unifiedNativeAd.icon == null) {
                if (unifiedNativeAdView.iconView != null) {
                    unifiedNativeAdView.iconView!!.visibility = View.INVISIBLE
                }
            } else {
                if (unifiedNativeAdView.iconView != null) {
                    nativeAdIconView =
                        unifiedNativeAdView.iconView as ImageView
                    // The !! holds because the else branch runs only when unifiedNativeAd.icon was
                    // non-null.
                    nativeAdIconView.setImageDrawable(unifiedNativeAd.icon!!.drawable)
                    if (unifiedNativeAdView.iconView != null) {
                        unifiedNativeAdView.iconView!!.visibility = View.VISIBLE
                    }
                }
            }
            // Registration comes last here as well, once every asset view has its content.
            unifiedNativeAdView.nativeAd = unifiedNativeAd

        }

        /**
         * Shared by every loader and written only from listener callbacks. It starts false, turns
         * true on any successful load and false on a terminal failure, so with several loads in
         * flight it holds the result of the last callback.
         */
        var adLoaded: Boolean = false
    }
}
