package com.daltevex.connectedinvestors.model.retrofit.deletediscussionmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a comment deletion; the outcome sits under "data".
 */
public class DeleteDiscussionMessageCommentResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
