/*
 * Gson wrapper whose "data" JSON field is read into a LocationPhoto, the result shape of a
 * location lookup.
 */
package com.daltevex.connectedinvestors.addproperty;

import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.LocationPhoto;

public class LocationPhotoResult {
    @SerializedName("data")
    private LocationPhoto locationPhoto;

    public LocationPhoto getLocationPhoto() {
        return locationPhoto;
    }

    public void setLocationPhoto(LocationPhoto locationPhoto) {
        this.locationPhoto = locationPhoto;
    }
}
