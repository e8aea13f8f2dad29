/*
 * Reads all stored custom chimes through the DatabaseHelper singleton on the IntentService worker
 * thread. It then broadcasts them within the app under ACTION_COMPLETE, with the list in
 * ALARMS_EXTRA, and LoadAlarmsReceiver passes them on. Each launchLoadAlarmsService call queues
 * one load, and nothing in the incoming intent is read.
 */
package com.cymevik.easytimereminder.custom_chime.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;

import java.util.ArrayList;

/**
 * Loads every custom chime from the database on a worker thread and sends them as a local
 * ACTION_COMPLETE broadcast, which LoadAlarmsReceiver hands to its listener.
 */
public final class LoadAlarmsService extends IntentService {

    private static final String TAG = LoadAlarmsService.class.getSimpleName();
    /**
     * Prefixed with the simple class name, so the value is "LoadAlarmsService.ACTION_COMPLETE";
     * receivers must filter on exactly this string.
     */
    public static final String ACTION_COMPLETE = TAG + ".ACTION_COMPLETE";
    public static final String ALARMS_EXTRA = "alarms_extra";

    public LoadAlarmsService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        final ArrayList<Alarm> alarms = DatabaseHelper.getInstance(this).getAlarms();

        final Intent i = new Intent(ACTION_COMPLETE);
        i.putParcelableArrayListExtra(ALARMS_EXTRA, alarms);
        // A local broadcast reaches only receivers registered with this app's
        // LocalBroadcastManager, not system-wide receivers.
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    public static void launchLoadAlarmsService(Context context) {
        final Intent launchLoadAlarmsServiceIntent = new Intent(context, LoadAlarmsService.class);
        context.startService(launchLoadAlarmsServiceIntent);
    }
}
