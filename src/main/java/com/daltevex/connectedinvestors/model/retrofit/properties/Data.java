package com.daltevex.connectedinvestors.model.retrofit.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Property;

import java.util.List;

/**
 * One page of properties. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class Data {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("properties")
    @Expose
    private List<Property> properties;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
