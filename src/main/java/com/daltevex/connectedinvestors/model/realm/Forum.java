package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A forum category. gtmParam is the name analytics events use for it.
 */
public class Forum extends RealmObject {

    public Forum() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    @SerializedName("color")
    private CIColor color;

    @SerializedName("gtm_param")
    private String gtmParam;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public CIColor getColor() {
        return color;
    }

    public String getGtmParam() {
        return gtmParam;
    }
}
