// Stand-in for com.onesignal.OSNotificationOpenedResult (OneSignal push SDK).
package com.onesignal;

/**
 * Wraps only the opened notification; OneSignal's class also carries the action that opened it.
 */
public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
