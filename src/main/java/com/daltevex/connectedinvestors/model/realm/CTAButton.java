package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * An action button of the property details screen. keyword selects what it does.
 */
public class CTAButton extends RealmObject {

    public CTAButton() {
    }

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("text")
    private String text;

    @SerializedName("icon")
    private String icon;

    @SerializedName("color")
    private CIColor color;

    public String getKeyword() {
        return keyword;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public CIColor getColor() {
        return color;
    }
}
