package com.daltevex.connectedinvestors.model.retrofit.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Purchase state. Boxed, so a missing "status" gives null, and unboxing it throws.
 */
public class Data {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
