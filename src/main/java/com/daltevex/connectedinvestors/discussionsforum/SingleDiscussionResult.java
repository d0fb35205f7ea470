package com.daltevex.connectedinvestors.discussionsforum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Discussion;

/**
 * Gson wrapper whose "data" object is a single discussion.
 */
public class SingleDiscussionResult {

    @SerializedName("data")
    @Expose
    private Discussion discussion;

    public Discussion getDiscussion() {
        return discussion;
    }
}
