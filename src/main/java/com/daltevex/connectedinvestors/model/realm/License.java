package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

/**
 * A licence the user can hold, ticked in the profile settings. Not stored in Realm.
 */
public class License {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_active")
    private boolean isActive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
}
