package com.daltevex.connectedinvestors.model.retrofit.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of properties; the page sits under "data".
 */
public class PropertiesResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
