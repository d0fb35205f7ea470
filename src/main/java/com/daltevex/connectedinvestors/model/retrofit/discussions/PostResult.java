package com.daltevex.connectedinvestors.model.retrofit.discussions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Discussion;

/**
 * Gson wrapper whose "data" object is the discussion just created.
 */
public class PostResult {

    @SerializedName("data")
    @Expose
    private Discussion discussion;

    public Discussion getDiscussion() {
        return discussion;
    }
}
