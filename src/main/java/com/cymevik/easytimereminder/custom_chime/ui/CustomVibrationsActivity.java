/*
 * Lets the user pick a vibration pattern from the virations_array string resource and returns the
 * chosen index. The starting index comes from the "vposition_custom" extra and is passed to
 * VibrationsAdapter, which reports choices back through onVibrationSelected. The result is set
 * only when leaving through back or the toolbar arrow, under "vposition" with result code 111.
 */
package com.cymevik.easytimereminder.custom_chime.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.adapters.VibrationsAdapter;
import com.cymevik.easytimereminder.databinding.ActivityCustomVibrationsBinding;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.interfaces.VibrationSelectionListener;
import com.cymevik.easytimereminder.ui.activities.BaseActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomVibrationsActivity extends AppCompatActivity implements VibrationSelectionListener {
    ActivityCustomVibrationsBinding binding;
    /**
     * Index into the resource array. It is 0 when no extra is given and is updated on each
     * selection.
     */
    int vPosition = 0;
    VibrationsAdapter vibrationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomVibrationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BaseActivity.setLightStatusBar(getWindow().getDecorView(), this);
        // Read before initVibrationAdapter, so the adapter starts with this row marked.
        vPosition = getIntent().getIntExtra("vposition_custom", 0);
        initIds();
        initVibrationAdapter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }
    /**
     * Chooses the banner source as the other picker screens do, but with the VIBRATION_ACTIVITY_BN
     * keys; it reloads on each resume.
     */
    private void loadBannerAd(){
        FirebaseDataManager firebaseDataManager = new FirebaseDataManager(this);
        boolean adcanshow = firebaseDataManager.canAdShow(FirebaseDataManager.VIBRATION_ACTIVITY_BN);
        if (adcanshow) {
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
    }
    private void initIds() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.rvVibrations.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        binding.rvVibrations.addItemDecoration(dividerItemDecoration);
        binding.rvVibrations.setLayoutManager(manager);
    }

    private void initVibrationAdapter() {
        vibrationsAdapter = new VibrationsAdapter(this);
        // The resource array is copied into a modifiable ArrayList, and its order defines the
        // indexes that are reported and returned.
        ArrayList<String> vibrationsList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.virations_array)));
        vibrationsAdapter.setVibrationsList(vibrationsList, this,
                vPosition);
        binding.rvVibrations.setAdapter(vibrationsAdapter);
    }

    @Override
    public void onVibrationSelected(int vPosition, boolean play) {
        this.vPosition = vPosition;
        if (play) {
            VibratorUtils.vibrateDevice(this, true, vPosition);
        }
    }
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("vposition", vPosition);
        setResult(111, returnIntent);
        finish();
    }
    @Override
    public void onDestroy() {
        // Destroys the banner before the activity is torn down.
        AdsUtils.destroyBanner();
        super.onDestroy();
    }
}
