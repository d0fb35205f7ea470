package com.daltevex.connectedinvestors.model.retrofit.polygonsOnMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Coordinates;

import java.util.List;

/**
 * Gson wrapper whose "data" array holds the polygons of a zip code, each a list of points.
 */
public class PolygonsResult {

    @SerializedName("data")
    @Expose
    private List<List<Coordinates>> coordinates;

    public List<List<Coordinates>> getCoordinates() {
        return coordinates;
    }
}
