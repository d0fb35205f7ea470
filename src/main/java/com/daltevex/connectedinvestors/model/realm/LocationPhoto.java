package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The address the server finds for a photo's coordinates. Missing parts come as empty strings.
 */
public class LocationPhoto extends RealmObject {

    public LocationPhoto() {
    }

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip")
    private String zip;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
