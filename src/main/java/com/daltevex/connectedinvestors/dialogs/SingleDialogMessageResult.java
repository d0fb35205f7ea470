/*
 * Gson model for a response holding one message: the JSON "data" object is read into a
 * DialogMessage.
 */
package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;

public class SingleDialogMessageResult {

    @SerializedName("data")
    @Expose
    private DialogMessage dialogMessage;

    public DialogMessage getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(DialogMessage dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

}
