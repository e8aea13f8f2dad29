/*
 * Hands the alarm list from a loading-complete broadcast to the single listener given at
 * construction. Registering this receiver for LoadAlarmsService.ACTION_COMPLETE is left to the
 * caller.
 */
package com.cymevik.easytimereminder.custom_chime.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cymevik.easytimereminder.custom_chime.model.Alarm;

import java.util.ArrayList;

/**
 * Receives LoadAlarmsService's local ACTION_COMPLETE broadcast and passes the loaded alarms on.
 */
public final class LoadAlarmsReceiver extends BroadcastReceiver {

    private OnAlarmsLoadedListener mListener;

    public LoadAlarmsReceiver(OnAlarmsLoadedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the list stored under LoadAlarmsService.ALARMS_EXTRA; if the intent lacks that
        // extra, the listener receives null.
        final ArrayList<Alarm> alarms = intent.getParcelableArrayListExtra(LoadAlarmsService.ALARMS_EXTRA);
        mListener.onAlarmsLoaded(alarms);
    }

    public interface OnAlarmsLoadedListener {
        void onAlarmsLoaded(ArrayList<Alarm> alarms);
    }
}
