/*
 * Holds one entry of the "otherapps" array as plain text fields that Gson fills from the annotated
 * JSON keys and that are read back through getters; any key missing from the JSON leaves its field
 * null.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

public class MoreAppsDetails {

    @SerializedName("app_name")
    String app_name;

    @SerializedName("app_desc")
    String app_desc;

    @SerializedName("app_package_name")
    String app_package_name;

    @SerializedName("app_short_url")
    String app_short_url;

    @SerializedName("app_icon_url")
    String app_icon_url;

    /**
     * Gson matches the JSON key exactly as it is spelled here, not by the field name.
     */
    @SerializedName("app_feature_garphic")
    String app_feature_graphic;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public String getApp_short_url() {
        return app_short_url;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_feature_graphic() {
        return app_feature_graphic;
    }

}
