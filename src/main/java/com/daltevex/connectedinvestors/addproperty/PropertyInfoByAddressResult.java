/*
 * Gson wrapper for a response whose "data" JSON field holds a PropertyInfoByAddress; the getter
 * returns null if the response had no such field.
 */
package com.daltevex.connectedinvestors.addproperty;

import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress;

public class PropertyInfoByAddressResult {
    @SerializedName("data")
    private PropertyInfoByAddress propertyInfoByAddress;

    public PropertyInfoByAddress getPropertyInfoByAddress() {
        return propertyInfoByAddress;
    }

    public void setPropertyInfoByAddress(PropertyInfoByAddress propertyInfoByAddress) {
        this.propertyInfoByAddress = propertyInfoByAddress;
    }
}
