package com.daltevex.connectedinvestors.model.retrofit.discussions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of discussions; the page sits under "data".
 */
public class DiscussionsResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
