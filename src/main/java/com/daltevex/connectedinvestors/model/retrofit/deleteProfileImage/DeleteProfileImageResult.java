package com.daltevex.connectedinvestors.model.retrofit.deleteProfileImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the avatar deletion; the outcome sits under "data".
 */
public class DeleteProfileImageResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
