package com.cymevik.easytimereminder.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ExpertClass {

    /**
     * Logs an analytics event named eventName, with value passed as its "value" parameter.
     */
    public static void firebaseEvent(Context context, String eventName, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isInternetIsConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
