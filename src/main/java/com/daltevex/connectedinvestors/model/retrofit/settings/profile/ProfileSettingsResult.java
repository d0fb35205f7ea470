package com.daltevex.connectedinvestors.model.retrofit.settings.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the profile settings; they sit under "data".
 */
public class ProfileSettingsResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
