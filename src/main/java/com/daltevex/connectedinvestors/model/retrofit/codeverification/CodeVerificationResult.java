package com.daltevex.connectedinvestors.model.retrofit.codeverification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the code verification; the flags sit under "data".
 */
public class CodeVerificationResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
