package com.cymevik.easytimereminder.alarm_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;

/**
 * On a time change or a boot, if the hourly chime is on, this works out and sets the next chime
 * itself (after a boot no service is running to hear the broadcasts), then resends the enable
 * broadcast and asks for a new alarm and a progress reset. Otherwise it sends disable.
 */
public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceUtility.getHourly_switch(context)) {
            AlarmUtils.getAlarmTimeSilent(context, PreferenceUtility.getSilent_start_long(context), PreferenceUtility.getSilent_end_long(context));
            new AlarmReceiver().setAlarm(context);
            Intent enableIntent = new Intent("com.cymevik.easytimereminder.ACTION_ENABLE");
            context.sendBroadcast(enableIntent);

            Intent newChimeIntent = new Intent("com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM");
            context.sendBroadcast(newChimeIntent);

            Intent intentResetProgress = new Intent("com.cymevik.easytimereminder.ACTION_RESET_PROGRESS");
            context.sendBroadcast(intentResetProgress);
        } else {
            Intent disableIntent = new Intent("com.cymevik.easytimereminder.ACTION_DISABLE");
            context.sendBroadcast(disableIntent);
        }
    }
}
