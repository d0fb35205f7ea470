package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;

import java.util.List;

/**
 * One page of dialog messages. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class DialogMessagesData {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("messages")
    @Expose
    private List<DialogMessage> messages;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<DialogMessage> getMessages() {
        return messages;
    }
}
