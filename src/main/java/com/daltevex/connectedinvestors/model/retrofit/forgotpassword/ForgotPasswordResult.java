package com.daltevex.connectedinvestors.model.retrofit.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the forgot-password request; the JSON "data" flag tells whether the reset
 * mail was sent.
 */
public class ForgotPasswordResult {

    @SerializedName("data")
    @Expose
    private Boolean result;

    public Boolean getResult() {
        return result;
    }
}
