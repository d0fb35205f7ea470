package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Dialog;

/**
 * Gson wrapper whose "data" object is a single dialog.
 */
public class SingleDialogResult {

    @SerializedName("data")
    @Expose
    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }
}
