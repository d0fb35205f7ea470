/*
 * API response wrapper whose "data" JSON member holds a page of dialog messages and the next-page
 * flag read by DialogMessagesProvider.
 */
package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.common.utils.ParentResult;

public class DialogMessagesResult implements ParentResult {

    @SerializedName("data")
    @Expose
    private DialogMessagesData data;

    public DialogMessagesData getData() {
        return data;
    }

    public void setData(DialogMessagesData data) {
        this.data = data;
    }
}
