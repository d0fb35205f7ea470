package com.daltevex.connectedinvestors.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The city and state last resolved from the device's position. A single row, always id 0.
 */
public class GPSLocation extends RealmObject {

    public GPSLocation() {
    }

    public GPSLocation(Integer id, String city, String state) {
        this.id = id;
        this.city = city;
        this.state = state;
    }

    @PrimaryKey
    private Integer id;

    private String city;

    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
