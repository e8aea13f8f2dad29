/*
 * Gson target for an object with an "_update comment" string and an "update" array of
 * UpdateDetails, where each element is parsed by its own annotated keys and any absent key leaves
 * its field null.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateData {
    @SerializedName("_update comment")
    String update_comment;

    @SerializedName("update")
    ArrayList<UpdateDetails> update;

    public String getUpdate_comment() {
        return update_comment;
    }

    public void setUpdate_comment(String update_comment) {
        this.update_comment = update_comment;
    }

    public ArrayList<UpdateDetails> getUpdate() {
        return update;
    }

    public void setUpdate(ArrayList<UpdateDetails> update) {
        this.update = update;
    }
}
