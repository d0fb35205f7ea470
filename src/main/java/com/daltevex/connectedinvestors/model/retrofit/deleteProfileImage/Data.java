package com.daltevex.connectedinvestors.model.retrofit.deleteProfileImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Avatar deletion outcome. Primitive, so a missing "success" reads as false.
 */
public class Data {

    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
