package com.cymevik.easytimereminder.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The manifest (and SplashActivity, while it lives) registers this for the
 * SplashActivity.RestartService action, which ClockUpdateService sends from onDestroy. It
 * starts ClockUpdateService again; its onStartCommand sets the next hourly alarm and shows the
 * notification. On API 26+ the start goes through startForegroundService, as in AlarmReceiver.
 */
public class RestartService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, ClockUpdateService.class));
        } else {
            context.startService(new Intent(context, ClockUpdateService.class));
        }
    }
}
