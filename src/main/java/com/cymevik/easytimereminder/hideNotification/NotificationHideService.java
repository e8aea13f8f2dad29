/*
 * Hides this app's own notifications when the saved hide preference is on. Each newly posted
 * notification, and each ongoing one already active when the listener connects, is snoozed for 730
 * days on API 26 and above, or cancelled below that. While connected, a local broadcast receiver
 * handles two actions: "RemoveNotification" sends two app-wide broadcasts, and "HideNotification"
 * runs the rescan again. The receiver is registered in onListenerConnected and unregistered in
 * onListenerDisconnected, so the manager field is set only after a connect.
 */
package com.cymevik.easytimereminder.hideNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymevik.easytimereminder.utils.SP;

public class NotificationHideService extends NotificationListenerService {
    LocalBroadcastManager manager;
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only these two actions, so action is never null here.
            if (action.equals("RemoveNotification")) {
                removeNotification();
            }
            if (action.equals("HideNotification")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reruns the connect-time rescan of active notifications. Limited to API 26+,
                    // the same level that snoozing needs.
                    getActiveNotificationList();
                }
            }
        }
    };

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        getActiveNotificationList();
        manager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("RemoveNotification");
        filter.addAction("HideNotification");
        manager.registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onListenerDisconnected() {
        manager.unregisterReceiver(mBroadcastReceiver);
        super.onListenerDisconnected();
    }

    public void getActiveNotificationList() {
        try {
            // Any exception from the query or from hiding is logged and ends the scan without
            // being rethrown.
            StatusBarNotification notificationList[] = getActiveNotifications();
            if (notificationList != null) {
                for (StatusBarNotification notification : notificationList) {
                    // Only ongoing notifications are rescanned here; hideNotification still
                    // applies the preference and package checks.
                    if (notification.isOngoing()) {
                        hideNotification(notification);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("NOTIFICATION_PROCESS", "getActiveNotificationList: " + e);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Every posted notification, ongoing or not, goes through the same preference and package
        // filter.
        hideNotification(sbn);
    }

    public void hideNotification(StatusBarNotification notification) {
        boolean shouldHideNotification = SP.getBool(getApplicationContext(), SP.IS_HIDE_NOTIFICATION, false);
        if (shouldHideNotification) {
            if (notification.getPackageName().equals(getPackageName())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 730 days gives 730 × 86,400,000 = 63,072,000,000 ms.
                    snoozeNotification(notification.getKey(), toMilliSeconds(730));
                } else {
                    cancelNotification(notification.getKey());
                }
                // The cast keeps only the low 32 bits of the millisecond clock, so the stored
                // value can be negative.
                SP.putInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis());

            }
        }
    }

    /**
     * Sends the alarm broadcast and then the progress broadcast, and does not touch any
     * notification itself.
     */
    public void removeNotification() {
        Intent intent = new Intent("com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM");
        sendBroadcast(intent);
        Intent intent1 = new Intent("com.cymevik.easytimereminder.ACTION_RESET_PROGRESS");
        sendBroadcast(intent1);
    }

    /**
     * The product is truncated toward zero; for example, 1.5 days gives 129,600,000 ms.
     */
    public static long toMilliSeconds(double days) {
        return (long) (days * 24 * 60 * 60 * 1000);
    }
}
