/*
 * Shows other apps from remote config in a two-column grid. onCreate sets up the toolbar, the
 * progress bar and the grid, then tries the list RemoteConfigUtils already holds. If that yields
 * nothing, it starts a remote config fetch and tries again when the fetch completes. showMoreApps
 * is the single place that hides the progress bar and attaches a new adapter.
 */
package com.cymevik.easytimereminder.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.adapters.MoreAppsAdapter;
import com.cymevik.easytimereminder.databinding.ActivityMoreAppsBinding;
import com.cymevik.easytimereminder.remote_config_fetch.MoreAppsDetails;
import com.cymevik.easytimereminder.remote_config_fetch.RemoteConfigUtils;
import com.cymevik.easytimereminder.widgets.RecyclerViewMargin;

import java.util.ArrayList;

public class MoreAppsActivity extends BaseActivity {

    private ActivityMoreAppsBinding binding;
    MoreAppsAdapter moreAppsAdapter;
    ArrayList<MoreAppsDetails> moreAppsDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getWindow().getDecorView(), this);
        binding = ActivityMoreAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();


        // Any exception from reading the stored list is only logged, which leaves moreAppsDetails
        // null so the fetch path below runs.
        try {
            moreAppsDetails = RemoteConfigUtils.getMoreApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a list yet, the progress bar stays visible until a fetch brings one.
        if (!showMoreApps()) {
            // Passing the activity scopes the listener to it, so the Task API drops the listener
            // when the activity stops, and the callback rereads the list whether or not the fetch
            // succeeded.
            RemoteConfigUtils.fetchDataFromRemoteConfig().addOnCompleteListener(this, task -> {
                moreAppsDetails = RemoteConfigUtils.getMoreApps();
                showMoreApps();
            });
        }


    }

    /**
     * The list is shown only if it is non-null and non-empty; returns whether it was.
     */
    private boolean showMoreApps() {
        if (moreAppsDetails != null && moreAppsDetails.size() > 0) {
            binding.progressBar.setVisibility(View.GONE);
            moreAppsAdapter = new MoreAppsAdapter(MoreAppsActivity.this, moreAppsDetails);
            binding.rvMoreApps.setAdapter(moreAppsAdapter);
            return true;
        }
        return false;
    }


    private void init() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.progressBar.setVisibility(View.VISIBLE);

        // Sets two columns, and the same 2 is passed to RecyclerViewMargin together with the
        // rv_margin spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);


        binding.rvMoreApps.addItemDecoration(new RecyclerViewMargin(getResources().getDimensionPixelSize(R.dimen.rv_margin), 2));
        binding.rvMoreApps.setLayoutManager(gridLayoutManager);
        binding.rvMoreApps.hasFixedSize();

    }
}
