package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The user who created a Group.
 */
public class Owner extends RealmObject {

    public Owner() {
    }

    @SerializedName("id")
    private Integer id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("color")
    private CIColor color;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getColor() {
        return color;
    }
}
