/*
 * Keeps one NotificationModel in a public static field shared across the process; it is null until
 * setNotificationModel stores one.
 */
package com.cymevik.easytimereminder.notificationhelper;

public class NotificationParser {
    public static NotificationModel notificationModel = null;

    public static void setNotificationModel(NotificationModel model) {
        notificationModel = model;
    }

    public static NotificationModel getNotificationModel() {
        return notificationModel;
    }
}
