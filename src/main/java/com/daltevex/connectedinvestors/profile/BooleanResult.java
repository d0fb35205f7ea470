/*
 * Gson model for a response body whose JSON "data" field holds one Boolean, which the
 * BooleanProvider callbacks read.
 */
package com.daltevex.connectedinvestors.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BooleanResult {
    @SerializedName("data")
    @Expose
    private Boolean isSuccess;

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }
}
