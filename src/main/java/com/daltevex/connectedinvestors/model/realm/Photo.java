package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One photo of a Property.
 */
public class Photo extends RealmObject {

    public Photo() {
    }

    @SerializedName("id")
    private Integer id;

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
