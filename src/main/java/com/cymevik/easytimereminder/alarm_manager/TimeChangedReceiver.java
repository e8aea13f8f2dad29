package com.cymevik.easytimereminder.alarm_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cymevik.easytimereminder.utils.PreferenceUtility;

/**
 * On a time change this resends the enable broadcast if the hourly chime is on. Otherwise it sends
 * disable, then asks for a new alarm and a progress reset.
 */
public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceUtility.getHourly_switch(context)) {
            Intent enableIntent = new Intent("com.cymevik.easytimereminder.ACTION_ENABLE");
            context.sendBroadcast(enableIntent);
        } else {
            Intent disableIntent = new Intent("com.cymevik.easytimereminder.ACTION_DISABLE");
            context.sendBroadcast(disableIntent);

            Intent newChimeIntent = new Intent("com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM");
            context.sendBroadcast(newChimeIntent);

            Intent intentResetProgress = new Intent("com.cymevik.easytimereminder.ACTION_RESET_PROGRESS");
            context.sendBroadcast(intentResetProgress);
        }
    }
}
