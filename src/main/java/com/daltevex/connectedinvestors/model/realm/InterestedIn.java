package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One "interested in" option of the profile settings; isActive marks the user's choice.
 */
public class InterestedIn extends RealmObject {

    public InterestedIn() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_active")
    private Boolean isActive;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isActive() {
        return isActive;
    }
}
