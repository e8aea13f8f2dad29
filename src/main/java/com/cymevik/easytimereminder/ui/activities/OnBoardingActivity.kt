/*
 * Runs the first-launch onboarding screen: a four-page ViewPager with a dot indicator, a headline
 * that changes per page, two next buttons and a native ad card. onCreate wires the pager and
 * starts a first ad request through onBackAdCall, and every move to page 1 or 3 sets the ad card
 * from isAdLoaded and requests a fresh ad. Ad loading chooses between the resource ad unit and
 * ADAX_NATIVE_ID using values held in FirebaseDataManager, and both paths fill the shared
 * nativeadframe through populateAppInstallAdViewHome. Finishing the last page records that
 * onboarding was shown and opens HomeActivity.
 */
package com.cymevik.easytimereminder.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.cymevik.easytimereminder.R
import com.cymevik.easytimereminder.adapters.OnBoardingAdapter
import com.cymevik.easytimereminder.databinding.ActivityOnboardingBinding
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager
import com.cymevik.easytimereminder.utils.ExpertClass
import com.cymevik.easytimereminder.utils.PreferenceUtility

class OnBoardingActivity : AppCompatActivity() {
    lateinit var binding : ActivityOnboardingBinding
    /**
     * Starts true so the ad card may appear before any load result. It turns false only when
     * FirebaseDataManager says no ad may show or a load fails, and nothing in this class sets it
     * back to true.
     */
    var isAdLoaded = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setAdapter()

        // The pager does not report onPageSelected for its first page, so the page-0 headline is
        // set here; it must match the text in the position-0 branch below.
        binding.mainText.setText(
            Html.fromHtml(
                "Get Every <font color=\"#00c6ff\">Reminder</font> with <font color=\"#00c6ff\">Voice</font>."
            ), TextView.BufferType.SPANNABLE
        )




        // Requests the ad up front so it may already be in the frame when the user reaches page 1.
        onBackAdCall()

        // Steps through pages 0 to 1 to 2 to 3. On page 3, or any index not matched above, it
        // saves the onboarding-shown flag before starting HomeActivity, then calls finish so this
        // screen leaves the back stack.
        binding.nextbtn.setOnClickListener {
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            } else if (binding.viewPager.currentItem == 1) {
                binding.viewPager.currentItem = 2
            }  else if (binding.viewPager.currentItem == 2) {
                binding.viewPager.currentItem = 3
            } else {
                PreferenceUtility.setOnboardingShow(this,true)
                val i = Intent(this, HomeActivity::class.java)
                startActivity(i)
                finish()
            }
        }

        // Same stepping as nextbtn; onPageSelected shows the two buttons on alternate pages, so
        // each needs the full logic.
        binding.btnNext.setOnClickListener {
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            } else if (binding.viewPager.currentItem == 1) {
                binding.viewPager.currentItem = 2
            }  else if (binding.viewPager.currentItem == 2) {
                binding.viewPager.currentItem = 3
            } else {
                PreferenceUtility.setOnboardingShow(this,true)
                val i = Intent(this, HomeActivity::class.java)
                startActivity(i)
                finish()
            }
        }
    }

    /**
     * Makes no request unless canAdShow allows the onboarding native slot; otherwise isAdLoaded is
     * cleared so the card stays hidden. With network type 9 the onboarding native type picks the
     * path, and with any other network type the network type itself decides, 1 loading the
     * resource unit and 2 the ADAX unit. Any other value makes no request and leaves isAdLoaded
     * unchanged.
     */
    private fun onBackAdCall() {
        if (FirebaseDataManager(this).canAdShow(FirebaseDataManager.ONBORDING_NATIVE))
        {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.ONBORDING_NATIVE_TYPE == 1) {
                    refreshAdHome()
                } else if (FirebaseDataManager.ONBORDING_NATIVE_TYPE == 2) {
                    // The ADAX path needs SHOW_ADAX at 1 and a non-empty unit id; if either is
                    // missing nothing loads and isAdLoaded is not changed.
                    if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()) {
                        ExpertClass.firebaseEvent(this, "adx_native_request", "adx_native_request")
                        refreshAdHomeAdax()
                    }
                }
            }else{
                if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                    refreshAdHome()
                } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                    if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()) {
                        ExpertClass.firebaseEvent(this, "adx_native_request", "adx_native_request")
                        refreshAdHomeAdax()
                    }
                }
            }
        }else{
            isAdLoaded = false
        }

    }
    private fun setAdapter() {
        binding.viewPager.adapter = OnBoardingAdapter(this)
        binding.dotsIndicator.attachTo(binding.viewPager)
        // Each page change rewrites the headline, the ad card visibility and which next button
        // shows. Pages 0 and 2 hide the ad card and show cardnxtbtn, while pages 1 and 3 show
        // nextbtn.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.mainText.setText(
                            Html.fromHtml(
                                "Get Every <font color=\"#00c6ff\">Reminder</font> with <font color=\"#00c6ff\">Voice</font>."
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.cardViewHomeAds.visibility = View.GONE
                        binding.nextbtn.text = "next"
                        binding.nextbtn.visibility = View.GONE
                        binding.cardnxtbtn.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.mainText.setText(
                            Html.fromHtml(
                                "Set <font color=\"#00c6ff\">What</font> and <font color=\"#00c6ff\">When</font> to Remind."
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                        // The card follows the last known isAdLoaded before the new request
                        // started by onBackAdCall below has any result; a later failure hides it
                        // again.
                        if(isAdLoaded){
                            binding.cardViewHomeAds.visibility = View.VISIBLE
                        }else{
                            binding.cardViewHomeAds.visibility = View.GONE
                        }
                        binding.nextbtn.text = "next"
                        binding.nextbtn.visibility = View.VISIBLE
                        binding.cardnxtbtn.visibility = View.GONE
                        onBackAdCall()
                    }
                    2 -> {
                        binding.mainText.setText(
                            Html.fromHtml(
                                "<font color=\"#00c6ff\">Customizable</font> Reminder Settings."
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                        binding.cardViewHomeAds.visibility = View.GONE
                        binding.nextbtn.text = "next"
                        binding.nextbtn.visibility = View.GONE
                        binding.cardnxtbtn.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.mainText.setText(
                            Html.fromHtml(
                                "Perfect for Reminding All <font color=\"#00c6ff\">Activities</font>."
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                        if(isAdLoaded){
                            binding.cardViewHomeAds.visibility = View.VISIBLE
                        }else{
                            binding.cardViewHomeAds.visibility = View.GONE
                        }
                        // The last page relabels nextbtn as start; the final branch of its click
                        // handler is what leaves onboarding.
                        binding.nextbtn.text = "start"
                        binding.nextbtn.visibility = View.VISIBLE
                        binding.cardnxtbtn.visibility = View.GONE
                        // Each visit to page 3, as with page 1 above, starts another ad load,
                        // whose result replaces the frame's content when it arrives.
                        onBackAdCall()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })
    }
    /**
     * Loads a native ad from the onboarding_Native string resource unit, with video set to start
     * muted.
     */
    private fun refreshAdHome() {
        val builder =
            AdLoader.Builder(this, getString(R.string.onboarding_Native))
        builder.forNativeAd { unifiedNativeAd ->
            val adView = layoutInflater
                .inflate(R.layout.partial_drawer_native_ads, null) as NativeAdView
            populateAppInstallAdViewHome(unifiedNativeAd, adView)

            // Only page 1 forces the card and frame visible when the ad arrives. On page 3 the ad
            // is still placed in the frame, but card visibility stays as onPageSelected set it.
            if (binding.viewPager.currentItem == 1){
                    binding.cardViewHomeAds.visibility = View.VISIBLE
                    binding.nativeadframe.visibility = View.VISIBLE
            }
            // Clearing first keeps at most one ad view in the frame when repeated loads complete.
            binding.nativeadframe.removeAllViews()
            binding.nativeadframe.addView(adView)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            // A failure falls back to the ADAX unit when it is enabled and has an id, and
            // refreshAdHomeAdax's own listener then decides visibility. Only when that fallback is
            // unavailable does the card hide and isAdLoaded turn false.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (FirebaseDataManager.SHOW_ADAX == 1 && FirebaseDataManager.ADAX_NATIVE_ID.isNotEmpty()) {
                    ExpertClass.firebaseEvent(this@OnBoardingActivity, "adx_native_request", "adx_native_request")
                    refreshAdHomeAdax()
                }else{
                    binding.cardViewHomeAds.visibility = View.GONE
                    isAdLoaded = false
                }
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Same loading and placement as refreshAdHome but with the ADAX_NATIVE_ID unit, and it logs
     * show and fail events; a failure here has no further fallback.
     */
    private fun refreshAdHomeAdax() {
        val builder =
            AdLoader.Builder(this, FirebaseDataManager.ADAX_NATIVE_ID)
        builder.forNativeAd { unifiedNativeAd ->
            val adView = layoutInflater
                .inflate(R.layout.partial_drawer_native_ads, null) as NativeAdView
            populateAppInstallAdViewHome(unifiedNativeAd, adView)

            if (binding.viewPager.currentItem == 1) {
                    binding.cardViewHomeAds.visibility = View.VISIBLE
                    binding.nativeadframe.visibility = View.VISIBLE
            }
            binding.nativeadframe.removeAllViews()
            binding.nativeadframe.addView(adView)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                ExpertClass.firebaseEvent(this@OnBoardingActivity, "adx_native_show", "adx_native_show")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                ExpertClass.firebaseEvent(this@OnBoardingActivity, "adx_native_fail", "adx_native_fail")
                binding.cardViewHomeAds.visibility = View.GONE
                isAdLoaded = false
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

   /**
    * Binds the loaded ad's assets into the inflated NativeAdView. Each asset has its own try
    * block, so a missing view or a mismatched view type skips only that asset and the rest still
    * fill.
    */
   private fun populateAppInstallAdViewHome(nativeAd: NativeAd, adView: NativeAdView?) {
        val mediaContent: MediaContent
        var vc: VideoController? = null
        try {
            // The non-null assertion sits inside the try, so an ad without media content leaves vc
            // null and the video callback below is skipped.
            mediaContent = nativeAd.mediaContent!!
            vc = mediaContent.videoController
        }catch (e : Exception){
            e.printStackTrace()
        }

        vc?.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        }


        // The views are registered on adView first because the following blocks read headlineView,
        // bodyView and the others back from it.
        if (adView != null) {
            val mediaView: MediaView = adView.findViewById<View>(R.id.appinstall_media) as MediaView
            adView.mediaView = mediaView

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.appinstall_headline)
            adView.bodyView = adView.findViewById(R.id.appinstall_body)
            adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
            adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
            adView.advertiserView = adView.findViewById(R.id.appinstall_advertiser)
        }
        try {
            if (nativeAd.headline != null) {
                (adView!!.headlineView as TextView).text = nativeAd.headline
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (nativeAd.body != null) {
                (adView!!.bodyView as TextView).text = nativeAd.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (nativeAd.callToAction != null) {
                (adView!!.callToActionView as Button).text = nativeAd.callToAction
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            // A null icon throws on the assertion and is caught, leaving the icon view unchanged.
            if (nativeAd.icon!!.drawable != null) {
                (adView!!.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (nativeAd.starRating != null) {
                (adView!!.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // setNativeAd comes after the asset views are registered and filled.
        adView!!.setNativeAd(nativeAd)
    }

    /**
     * Overridden without calling super, so the back key does nothing on this screen; leaving
     * happens only through the last-page button.
     */
    override fun onBackPressed() {

    }
}
