/*
 * Application entry point that sets up shared services when the process starts. It stores itself
 * as a process-wide singleton and starts Firebase Analytics. It then requests remote config
 * values, initializes Mobile Ads with sound muted, creates the app-open ad manager and sets up
 * OneSignal push handling. When a notification is opened, the handler stores the parsed payload in
 * NotificationParser and then brings SplashActivity forward.
 */
package com.cymevik.easytimereminder;

import android.content.Intent;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevik.easytimereminder.notificationhelper.NotificationModel;
import com.cymevik.easytimereminder.notificationhelper.NotificationParser;
import com.cymevik.easytimereminder.open_app_ads.AppOpenManager;
import com.cymevik.easytimereminder.remote_config_fetch.RemoteConfigUtils;
import com.cymevik.easytimereminder.ui.activities.SplashActivity;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CymeVikApp extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null until the Application object has been
     * created.
     */
    private static CymeVikApp instance = null;

    public static CymeVikApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseAnalytics.getInstance(this);

        RemoteConfigUtils.fetchDataFromRemoteConfig();

        MobileAds.initialize(this, initializationStatus -> {
        });

        MobileAds.setAppMuted(true);
        // No reference to the manager is kept here; it is only handed this Application as its
        // context.
        new AppOpenManager(this);

        setNotificationHandler();
    }

    private void setNotificationHandler() {
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.ONESIGNAL_APP_ID));

        // Runs when the user opens a OneSignal notification. The payload's additional data is
        // parsed into a NotificationModel and stored in NotificationParser (none without additional
        // data), then SplashActivity is started.
        OneSignal.setNotificationOpenedHandler(result -> {
            JSONObject additionalDataJSon = result.getNotification().getAdditionalData();
            Gson gson = new Gson();
            Type type = new TypeToken<NotificationModel>() {
            }.getType();
            NotificationParser.setNotificationModel(additionalDataJSon == null ? null : gson.fromJson(additionalDataJSon.toString(), type));
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK is needed because the start comes from the Application context rather than
            // an Activity, and REORDER_TO_FRONT brings an existing SplashActivity forward instead
            // of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        });
    }

}
