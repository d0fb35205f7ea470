package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a property's additional info; it sits under "data".
 */
public class AdditionalInfoResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
