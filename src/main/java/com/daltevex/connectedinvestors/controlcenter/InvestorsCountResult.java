package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the investor counts; they sit under "data".
 */
public class InvestorsCountResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
