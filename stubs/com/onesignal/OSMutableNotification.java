// Stand-in for com.onesignal.OSMutableNotification (OneSignal push SDK): a copy of a notification
// whose display can be changed through an extender.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

public class OSMutableNotification extends OSNotification {
    NotificationCompat.Extender extender;

    OSMutableNotification(JSONObject additionalData) {
        super(additionalData);
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.extender = extender;
    }
}
