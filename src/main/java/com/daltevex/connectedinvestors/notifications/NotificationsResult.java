package com.daltevex.connectedinvestors.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of notifications; the page sits under "data".
 */
public class NotificationsResult {

    @SerializedName("data")
    @Expose
    private NotificationsData data;

    public NotificationsData getData() {
        return data;
    }
}
