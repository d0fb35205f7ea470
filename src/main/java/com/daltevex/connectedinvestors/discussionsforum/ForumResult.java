package com.daltevex.connectedinvestors.discussionsforum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.Data;

/**
 * Gson wrapper for a page of forums; the page sits under "data".
 */
public class ForumResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
