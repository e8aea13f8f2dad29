/*
 * Shows the user's custom chimes and offers an interstitial ad on leaving. Each onResume registers
 * a local receiver for LoadAlarmsService.ACTION_COMPLETE and starts that service. The loaded list
 * comes back through onAlarmsLoaded and goes either into AlarmsAdapter or to the empty view;
 * onStop unregisters the receiver. On back, if ads are allowed and the shared counter in AdsUtils
 * equals FirebaseDataManager.AD_COUNTER, a wait dialog shows for two seconds. Then exiting is set
 * and showInterstitialBack shows or loads an ad, and the screen finishes when the ad is dismissed
 * or when there is no ad.
 */
package com.cymevik.easytimereminder.custom_chime.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.custom_chime.adapter.AlarmsAdapter;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.service.LoadAlarmsReceiver;
import com.cymevik.easytimereminder.custom_chime.service.LoadAlarmsService;
import com.cymevik.easytimereminder.custom_chime.util.AlarmUtilsCustom;
import com.cymevik.easytimereminder.databinding.ActivityAlarmBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.ui.activities.BaseActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.widgets.DividerItemDecoration;

import java.util.ArrayList;

public class CustomChimeActivity extends AppCompatActivity implements
        LoadAlarmsReceiver.OnAlarmsLoadedListener {
    ActivityAlarmBinding binding;
    private AlarmsAdapter mAdapter;
    private LoadAlarmsReceiver mReceiver;
    /**
     * Load results are applied only while this is true. It becomes false when the add button is
     * pressed and true again at the next onResume, so a late result does not redraw the list while
     * the add screen opens.
     */
    boolean addAlarms;
    /**
     * Set only after the back delay has run; the load callbacks show the ad or finish the screen
     * only while it is true.
     */
    public boolean exiting;
    /**
     * Holds the interstitial from the last successful load; noBackAd clears it.
     */
    private InterstitialAd mInterstitialAdBack;
    /**
     * Non-cancelable wait dialog that shows during the back delay and is closed when a load ends.
     */
    public ProgressDialog progressDialogAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlarmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);

        exiting = false;

        // Created here so that onResume can register it; it calls onAlarmsLoaded on this activity.
        mReceiver = new LoadAlarmsReceiver(CustomChimeActivity.this);
        initIds();

        progressDialogAd = new ProgressDialog(this);
        progressDialogAd.setMessage(getString(R.string.please_wait));
        progressDialogAd.setCancelable(false);

        mAdapter = new AlarmsAdapter(this);
        binding.rvAlarms.setAdapter(mAdapter);
        // Sends a plain, non-local broadcast with this action each time the screen is created.
        sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_SET_SPEAKING"));
        binding.fab.setOnClickListener(view -> {
            ExpertClass.firebaseEvent(CustomChimeActivity.this, "cc_pl", "cc_pl");
            // Cleared before leaving for the add screen; onResume sets it again when the user
            // comes back.
            addAlarms = false;
            AlarmUtilsCustom.checkAlarmPermissions(this);
            startActivity(AddEditAlarmActivity.buildAddEditAlarmActivityIntent(this, AddEditAlarmActivity.ADD_CHIME));
        });
    }

    /**
     * Counts ads loaded while exiting. An ad is shown only when the count is exactly 1, so a
     * second load during the same exit is not shown; noBackAd resets the count to 0.
     */
    int loaded = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Set before registering, so the load that registerLocalReceiver starts is applied.
        addAlarms = true;
        registerLocalReceiver();
        loadbannerAd();
    }

    /**
     * Chooses the banner source the same way as CustomAlarmSoundsActivity, using the
     * CUSTOM_CHIME_ACTIVITY_BN keys.
     */
    private void loadbannerAd() {
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(this);
        boolean adcanshow = firebaseDataManager.canAdShow(FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_BN);
        if (adcanshow) {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                AdsUtils.loadBannerAdx(this, binding.bannerContainer);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_BN_TYPE == 1) {
                    AdsUtils.loadBanner(this, getString(R.string.banner_id_details), binding.bannerContainer);
                } else if (FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_BN_TYPE == 2) {
                    AdsUtils.loadBannerAdx(this, binding.bannerContainer);
                }
            }
        }
    }

    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        binding.rvAlarms.setNestedScrollingEnabled(false);
        binding.rvAlarms.addItemDecoration(new DividerItemDecoration(this));
        binding.rvAlarms.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlarms.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The receiver is registered before the service is launched, so it is already listening when
     * the service reports completion.
     */
    public void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter(LoadAlarmsService.ACTION_COMPLETE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        LoadAlarmsService.launchLoadAlarmsService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration in onResume; results broadcast while the screen is stopped are
        // not received here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onAlarmsLoaded(ArrayList<Alarm> alarms) {
        if (addAlarms) {
            if (!alarms.isEmpty()) {
                mAdapter.setAlarms(alarms);
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        binding.rvAlarms.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        binding.rvAlarms.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Shows a held ad at once. Otherwise it starts a load chosen by ADS_NETWORK_TYPE: 1 uses the
     * interstitial_ad_details_back id, 2 uses Adx, and 9 defers to CUSTOM_CHIME_ACTIVITY_FS_TYPE.
     * Because exiting is already true, the load callbacks show the ad.
     */
    public void showInterstitialBack() {
        if (mInterstitialAdBack != null) {
            mInterstitialAdBack.show(CustomChimeActivity.this);
        } else {
            if (FirebaseDataManager.ADS_NETWORK_TYPE == 1) {
                loadFSAds();
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 2) {
                loadInterstitialBackAdx(this);
            } else if (FirebaseDataManager.ADS_NETWORK_TYPE == 9) {
                if (FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_FS_TYPE == 1) {
                    loadFSAds();
                } else if (FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_FS_TYPE == 2) {
                    loadInterstitialBackAdx(this);
                }
            }
        }
    }

    void loadFSAds() {
        // The wait dialog is closed before the request starts, so this load runs without it.
        if (progressDialogAd != null && progressDialogAd.isShowing()) {
            progressDialogAd.dismiss();
        }
        loadInterstitialBack(CustomChimeActivity.this);
    }

    private void loadInterstitialBack(Context context) {
        AdRequest backREQUEST = new AdRequest.Builder().build();

        InterstitialAd.load(context, context.getResources().getString(R.string.interstitial_ad_details_back),
                backREQUEST,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Keeps the ad and shows it only during an exit, and dismissing it
                        // finishes the screen. For example, after a back press the first load
                        // arrives, loaded goes from 0 to 1, and the ad is shown.
                        if (progressDialogAd != null && progressDialogAd.isShowing()) {
                            progressDialogAd.dismiss();
                        }
                        mInterstitialAdBack = interstitialAd;
                        if (exiting)
                            loaded += 1;

                        mInterstitialAdBack.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                            }
                        });
                        if (exiting) {
                            if (loaded == 1) {
                                mInterstitialAdBack.show(CustomChimeActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // If SHOW_ADAX is 1 and ADAX_FS_ID is non-empty, a failure falls back to
                        // the Adx id and logs a request event. Otherwise noBackAd ends the wait.
                        if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_FS_ID.isEmpty()) {
                            ExpertClass.firebaseEvent(CustomChimeActivity.this, "adx_interstitial_request", "adx_interstitial_request");
                            loadInterstitialBackAdx(CustomChimeActivity.this);
                        } else {
                            noBackAd();
                        }
                    }
                });
    }

    /**
     * Same flow as loadInterstitialBack, using ADAX_FS_ID. The ad is shown only while SHOW_ADAX is
     * 1 and the id is non-empty; otherwise, as on a failure, the wait dialog goes and a leaving
     * screen finishes. A failure here has no further fallback.
     */
    private void loadInterstitialBackAdx(Context context) {
        AdRequest backREQUEST = new AdRequest.Builder().build();

        InterstitialAd.load(context, FirebaseDataManager.ADAX_FS_ID,
                backREQUEST,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_FS_ID.isEmpty()) {
                            ExpertClass.firebaseEvent(CustomChimeActivity.this, "adx_interstitial_show", "adx_interstitial_show");

                            if (progressDialogAd != null && progressDialogAd.isShowing()) {
                                progressDialogAd.dismiss();
                            }
                            mInterstitialAdBack = interstitialAd;
                            if (exiting)
                                loaded += 1;

                            mInterstitialAdBack.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                }
                            });
                            if (exiting) {
                                if (loaded == 1) {
                                    mInterstitialAdBack.show(CustomChimeActivity.this);
                                }
                            }
                        } else if (exiting) {
                            noBackAd();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (FirebaseDataManager.SHOW_ADAX == 1 && !FirebaseDataManager.ADAX_FS_ID.isEmpty()) {
                            // The failure event is logged only under the same condition, but
                            // noBackAd runs either way.
                            ExpertClass.firebaseEvent(CustomChimeActivity.this, "adx_interstitial_fail", "adx_interstitial_fail");
                        }
                        noBackAd();
                    }
                });
    }

    /**
     * No back ad to show: the held one is dropped, the wait dialog goes and a leaving screen
     * finishes.
     */
    private void noBackAd() {
        mInterstitialAdBack = null;
        loaded = 0;
        if (progressDialogAd != null && progressDialogAd.isShowing()) {
            progressDialogAd.dismiss();
        }
        if (exiting) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(this);
        boolean adcanshow = firebaseDataManager.canAdShow(FirebaseDataManager.CUSTOM_CHIME_ACTIVITY_FS);
        // The ad path runs only when the shared counter equals AD_COUNTER exactly, and that path
        // leaves the count unchanged. Every other back press adds one and finishes. For example,
        // with AD_COUNTER 2 and a count of 0, the first two presses finish directly (count becomes
        // 1, then 2) and the third takes the ad path, if nothing else changes the count.
        if (adcanshow && AdsUtils.ads_count == FirebaseDataManager.AD_COUNTER) {
            if (progressDialogAd != null && !progressDialogAd.isShowing()) {
                progressDialogAd.show();
            }
            // After a 2000 ms delay with the dialog showing, exiting is set and the ad is shown or
            // loaded. The screen is not finished here but in the ad callbacks.
            new Handler().postDelayed(() -> {
                exiting = true;
                showInterstitialBack();
            }, 2000);
        } else {
            AdsUtils.ads_count++;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner loaded in onResume.
        AdsUtils.destroyBanner();
        super.onDestroy();
    }
}
