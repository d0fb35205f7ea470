/*
 * Top level of a map search reply: the JSON array under data becomes a list of
 * MapSearchResultData, left null when the key is absent.
 */
package com.daltevex.connectedinvestors.model.retrofit.mapsearchresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapSearchResult {

    @SerializedName("data")
    @Expose
    private List<MapSearchResultData> data;

    public List<MapSearchResultData> getData() {
        return data;
    }

    public void setData(List<MapSearchResultData> data) {
        this.data = data;
    }

}
