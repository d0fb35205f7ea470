package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Dialog;

import java.util.List;

/**
 * One page of dialogs. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class DialogsData {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("dialogs")
    @Expose
    private List<Dialog> dialogs;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<Dialog> getDialogs() {
        return dialogs;
    }
}
