/*
 * Holds one page of property markers and a flag telling whether another page follows, filled by
 * Gson from the JSON keys is_next_page and data.
 */
package com.daltevex.connectedinvestors.maps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.PropertyMarker;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class Data {

    // Boxed, so an absent key leaves it null; MarkersProvider checks for null before copying it.
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("data")
    @Expose
    private List<PropertyMarker> propertyMarkers;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public void setNextPage(Boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<PropertyMarker> getPropertyMarkers() {
        return propertyMarkers;
    }

    public void setPropertyMarkers(List<PropertyMarker> propertyMarkers) {
        this.propertyMarkers = propertyMarkers;
    }

}
