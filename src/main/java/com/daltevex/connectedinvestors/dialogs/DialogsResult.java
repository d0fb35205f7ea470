package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of dialogs; the page sits under "data".
 */
public class DialogsResult {

    @SerializedName("data")
    @Expose
    private DialogsData data;

    public DialogsData getData() {
        return data;
    }
}
