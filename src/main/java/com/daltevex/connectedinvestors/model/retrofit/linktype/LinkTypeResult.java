package com.daltevex.connectedinvestors.model.retrofit.linktype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the deep-link lookup; the answer sits under "data".
 */
public class LinkTypeResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
