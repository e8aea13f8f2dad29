/*
 * One element of the "update" array, holding a version code, update type, title and text, all
 * bound by Gson to their annotated keys and exposed through getters and setters.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

public class UpdateDetails {
    /**
     * The version code is held as text, so a JSON number such as 42 arrives as "42" and must be
     * parsed before any numeric comparison.
     */
    @SerializedName("version_code")
    String version_code;

    @SerializedName("update_type")
    String update_type;

    @SerializedName("update_title")
    String update_title;

    @SerializedName("update_text")
    String update_text;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getUpdate_title() {
        return update_title;
    }

    public void setUpdate_title(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public void setUpdate_text(String update_text) {
        this.update_text = update_text;
    }
}
