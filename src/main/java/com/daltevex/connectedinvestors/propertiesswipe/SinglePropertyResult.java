package com.daltevex.connectedinvestors.propertiesswipe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Property;

/**
 * Gson wrapper whose "data" object is a single property.
 */
public class SinglePropertyResult {

    @SerializedName("data")
    @Expose
    private Property property;

    public Property getProperty() {
        return property;
    }
}
