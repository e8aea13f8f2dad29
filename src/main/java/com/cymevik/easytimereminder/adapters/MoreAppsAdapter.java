/*
 * Adapter for a list of other apps described by MoreAppsDetails, showing each app's icon, feature
 * graphic and name. A tap first clears the app-open ad flag. It then launches the app if the
 * package manager knows the package, or otherwise opens a view intent built from the app's short
 * URL plus its package name. Each holder sizes its feature graphic to a phone or tablet height
 * once, when it is created.
 */
package com.cymevik.easytimereminder.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ItemMoreAppsBinding;
import com.cymevik.easytimereminder.open_app_ads.AppOpenManager;
import com.cymevik.easytimereminder.remote_config_fetch.MoreAppsDetails;
import com.cymevik.easytimereminder.utils.DisplayUtils;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    Context context;
    ArrayList<MoreAppsDetails> moreAppsList;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppsDetails> moreAppsList) {
        this.context = context;
        this.moreAppsList = moreAppsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMoreAppsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoreAppsDetails details = moreAppsList.get(position);
        Glide.with(context).load(details.getApp_icon_url()).into(holder.moreAppsBinding.appImg);
        Glide.with(context).load(details.getApp_feature_graphic()).into(holder.moreAppsBinding.appFeaturedGraphics);
        holder.moreAppsBinding.appTitle.setText(details.getApp_name());

        holder.moreAppsBinding.getRoot().setOnClickListener(view -> {
            // Sets the static flag shared with AppOpenManager to false before leaving for another
            // app or the store.
            AppOpenManager.canShowAppOpenAd = false;
            if (isAppInstalled(context, details.getApp_package_name())) {
                openApp(context, details.getApp_package_name());
            } else {
                openPlayStore(context, details.getApp_short_url(), details.getApp_package_name());
            }
        });
    }

    private void openApp(Context context, String packageName) {
        try {
            // Any exception while resolving or starting the launch intent is caught and only
            // logged, so a failed launch leaves the list as it was.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception ex) {
            Log.e("Exception", "Exception: " + ex.getMessage());
        }
    }

    private void openPlayStore(Context context, String shortURL, String packageName) {
        // The URI is a plain concatenation, so the short URL must already end with the query
        // prefix; a short URL ending in '?id=' and the package 'com.example.app' give a URI ending
        // in '?id=com.example.app'.
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shortURL + packageName));
        context.startActivity(launchIntent);
    }

    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Installation is tested by requesting the package info: a successful lookup means
            // installed, and any exception means not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return moreAppsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMoreAppsBinding moreAppsBinding;

        public ViewHolder(ItemMoreAppsBinding moreAppsBinding) {
            super(moreAppsBinding.getRoot());
            this.moreAppsBinding = moreAppsBinding;

            // Both heights are pixel sizes read from dimension resources. DisplayUtils.isTablet
            // picks one of them, and the feature graphic is given full width and a fixed top
            // margin. Replacing its params with LinearLayout.LayoutParams relies on the graphic
            // sitting inside a LinearLayout.
            int phoneHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.phone_height);
            int tabHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tab_height);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.isTablet(itemView.getContext()) ? tabHeight : phoneHeight);
            layoutParams.topMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_top_more_apps);
            moreAppsBinding.appFeaturedGraphics.setLayoutParams(layoutParams);
        }
    }


}
