package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

/**
 * A blog article shown in the feed; url opens it in the web view. Not stored in Realm.
 */
public class Article {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
