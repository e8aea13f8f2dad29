// Stand-in for com.onesignal.OneSignal (OneSignal push SDK): no server and no pushes. The opened
// handler and the tags are kept in memory; notificationOpened hands an opened notification to the
// handler as the SDK would, and notificationReceived shows a received one through the app's
// notification service extension.
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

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

    /**
     * Receives a notification as the SDK does: the extension class that the manifest names under
     * com.onesignal.NotificationServiceExtension may change it, and the one it completes is shown.
     */
    public static void notificationReceived(Context context, String title, String body, JSONObject additionalData) throws Exception {
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String extension = metaData == null ? null : metaData.getString("com.onesignal.NotificationServiceExtension");
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotification(additionalData));
        if (extension == null) {
            event.complete(event.getNotification());
        } else {
            ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance()).remoteNotificationReceived(context, event);
        }
        if (event.completedNotification == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "onesignal")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body);
        if (event.completedNotification instanceof OSMutableNotification && ((OSMutableNotification) event.completedNotification).extender != null) {
            builder.extend(((OSMutableNotification) event.completedNotification).extender);
        }
        NotificationManagerCompat.from(context).notify(title.hashCode(), builder.build());
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
