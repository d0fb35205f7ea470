package com.daltevex.connectedinvestors.model.retrofit.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the avatar upload; the stored avatar sits under "data".
 */
public class UploadResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
