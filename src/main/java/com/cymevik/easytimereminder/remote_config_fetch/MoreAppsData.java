/*
 * Gson target for a JSON object whose "otherapps" array fills the list, which stays null if the
 * key is absent.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MoreAppsData {
    @SerializedName("otherapps")
    ArrayList<MoreAppsDetails> moreAppsList;

    public ArrayList<MoreAppsDetails> getMoreAppsList() {
        return moreAppsList;
    }
}
