package com.cymevik.easytimereminder.notificationhelper;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the additional data of a push notification. "type" picks the dialog shown on the
 * home screen (share, rate, message, link or offer); "url" is used by the link type only. Any
 * field whose key is absent stays null.
 */
public class NotificationModel {

    @SerializedName("type")
    String type;

    @SerializedName("title")
    String title;

    @SerializedName("message")
    String message;

    @SerializedName("url")
    String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
