// Stand-in for com.onesignal.OneSignal (OneSignal push SDK): no server and no pushes. The opened
// handler and the tags are kept in memory; notificationOpened hands an opened notification to the
// handler as the SDK would.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    static String appId;
    static OSNotificationOpenedHandler notificationOpenedHandler;
    static final Map<String, String> tags = new HashMap<>();

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    /**
     * Delivers the opening of a notification that carries this additional data to the handler,
     * if one is set.
     */
    public static void notificationOpened(JSONObject additionalData) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
