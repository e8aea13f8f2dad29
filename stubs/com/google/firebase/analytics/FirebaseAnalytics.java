// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): sends nothing;
// logged events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /**
     * Names of the logged events, in order, and the parameters logged with each.
     */
    final List<String> loggedEvents = new ArrayList<>();
    final List<Bundle> loggedParams = new ArrayList<>();

    FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
        loggedParams.add(params);
    }
}
