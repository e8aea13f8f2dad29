// Stand-in for com.onesignal.OSNotificationReceivedEvent (OneSignal push SDK): a received
// notification; complete hands back the one to display.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    OSNotification completedNotification;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification notification) {
        completedNotification = notification;
    }
}
