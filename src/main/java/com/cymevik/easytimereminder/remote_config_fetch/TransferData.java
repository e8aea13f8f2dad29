/*
 * Gson target for an object with a "_transfer comment" string and a "transfer" array of
 * TransferDetails, and the setters let code build or change it after parsing.
 */
package com.cymevik.easytimereminder.remote_config_fetch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransferData {
    /**
     * The JSON key contains a space, which SerializedName accepts even though a Java field name
     * cannot.
     */
    @SerializedName("_transfer comment")
    String transfer_comment;

    @SerializedName("transfer")
    ArrayList<TransferDetails> transfer;

    public String getTransfer_comment() {
        return transfer_comment;
    }

    public void setTransfer_comment(String transfer_comment) {
        this.transfer_comment = transfer_comment;
    }

    public ArrayList<TransferDetails> getTransfer() {
        return transfer;
    }

    public void setTransfer(ArrayList<TransferDetails> transfer) {
        this.transfer = transfer;
    }
}
