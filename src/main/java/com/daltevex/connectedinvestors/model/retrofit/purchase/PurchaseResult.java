package com.daltevex.connectedinvestors.model.retrofit.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a purchase check; the outcome sits under "data".
 */
public class PurchaseResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
