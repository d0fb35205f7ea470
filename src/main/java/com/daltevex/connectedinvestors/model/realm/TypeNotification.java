package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

/**
 * A notification frequency the user can pick; key is what the server takes. Not stored in Realm.
 */
public class TypeNotification {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("is_active")
    private Boolean isActive;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Boolean isActive() {
        return isActive;
    }
}
