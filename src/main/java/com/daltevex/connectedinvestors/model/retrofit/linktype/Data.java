package com.daltevex.connectedinvestors.model.retrofit.linktype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a deep link points to: its type and, when it names an item, the params with its id.
 */
public class Data {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("params")
    @Expose
    private Params params;

    public String getType() {
        return type;
    }

    public Params getParams() {
        return params;
    }
}
