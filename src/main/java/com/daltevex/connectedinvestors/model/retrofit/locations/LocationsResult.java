package com.daltevex.connectedinvestors.model.retrofit.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Location;

import java.util.List;

/**
 * Gson wrapper whose "data" array is the list of locations. It is null when the key is absent.
 */
public class LocationsResult {

    @SerializedName("data")
    @Expose
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }
}
