/*
 * Handles each incoming OneSignal remote notification by making a mutable copy, adding an extender
 * that sets the builder colour to the app's primary colour, and completing the event with that
 * copy so the tinted version is the one displayed.
 */
package com.cymevik.easytimereminder.notificationhelper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cymevik.easytimereminder.R;
import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        OSMutableNotification mutableNotification = notificationReceivedEvent.getNotification().mutableCopy();
        mutableNotification.setExtender(builder -> builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary)));
        notificationReceivedEvent.complete(mutableNotification);
    }
}
