/*
 * Wraps a list of location strings; with no SerializedName, Gson matches the JSON key locations.
 */
package com.daltevex.connectedinvestors.model.retrofit.locations;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;

public class Data {

    @Expose
    private RealmList<String> locations;

    public void setLocations(RealmList<String> locations) {
        this.locations = locations;
    }
}
