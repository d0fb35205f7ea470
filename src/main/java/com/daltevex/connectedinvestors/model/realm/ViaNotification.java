package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

/**
 * A channel notifications can be sent through (sent with the notification settings). Not stored
 * in Realm; the app reads none of its fields.
 */
public class ViaNotification {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("is_active")
    private Boolean isActive;
}
