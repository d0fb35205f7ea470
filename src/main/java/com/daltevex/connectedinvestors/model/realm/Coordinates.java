package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One point of a zip code's outline on the map.
 */
public class Coordinates extends RealmObject {

    public Coordinates() {
    }

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
