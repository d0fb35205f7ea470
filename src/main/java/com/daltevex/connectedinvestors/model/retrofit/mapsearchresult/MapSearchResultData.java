package com.daltevex.connectedinvestors.model.retrofit.mapsearchresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place found by the map search: its area id, centre, zip code (when it is a zip area) and
 * the text shown in the drop-down.
 */
public class MapSearchResultData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("zipcode")
    @Expose
    private Integer zipcode;
    @SerializedName("result_string")
    @Expose
    private String resultString;

    public Integer getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getZipcode() {
        return zipcode;
    }

    public String getResultString() {
        return resultString;
    }
}
