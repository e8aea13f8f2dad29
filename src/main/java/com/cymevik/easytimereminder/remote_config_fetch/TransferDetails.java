/*
 * One element of the "transfer" array, holding a title, a text, a link and an enable flag, each
 * read by Gson from its annotated key and exposed through getters and setters.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

public class TransferDetails {
    /**
     * The flag is kept as a string, so the caller decides which text means enabled, and a JSON
     * true arrives here as the text "true".
     */
    @SerializedName("enable")
    String enable;

    @SerializedName("transfer_title")
    String transfer_title;

    @SerializedName("transfer_text")
    String transfer_text;

    @SerializedName("link")
    String link;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getTransfer_title() {
        return transfer_title;
    }

    public void setTransfer_title(String transfer_title) {
        this.transfer_title = transfer_title;
    }

    public String getTransfer_text() {
        return transfer_text;
    }

    public void setTransfer_text(String transfer_text) {
        this.transfer_text = transfer_text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


}
