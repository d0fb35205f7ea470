package com.daltevex.connectedinvestors.model.retrofit.settings.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the notification settings; they sit under "data".
 */
public class NotificationSettingsResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
