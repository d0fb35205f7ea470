package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.maps.markerclustering.ClusterItem;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A property's pin on the map. The title shown for it is its address.
 */
public class PropertyMarker extends RealmObject implements ClusterItem {

    public PropertyMarker() {
    }

    public PropertyMarker(Integer id, Double latitude, Double longitude, String address, String markerType) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.markerType = markerType;
    }

    @SerializedName("id")
    private Integer id;

    @SerializedName("address")
    private String address;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("marker_type")
    private String markerType;

    public Integer getId() {
        return id;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getTitle() {
        return address;
    }
}
