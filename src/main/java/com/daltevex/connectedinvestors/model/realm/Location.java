package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A searchable area (city or zip code) with its centre. area is the text shown, e.g. "Austin, TX".
 */
public class Location extends RealmObject {

    public Location() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("area")
    private String area;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("lat")
    private Float lat;

    @SerializedName("lng")
    private Float lng;

    public Integer getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public Float getLat() {
        return lat;
    }

    public Float getLng() {
        return lng;
    }
}
