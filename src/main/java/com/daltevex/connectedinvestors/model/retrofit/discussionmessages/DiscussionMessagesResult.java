package com.daltevex.connectedinvestors.model.retrofit.discussionmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of discussion comments; the page sits under "data".
 */
public class DiscussionMessagesResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
