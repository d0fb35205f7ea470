package com.daltevex.connectedinvestors.model.retrofit.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Group;

/**
 * Gson wrapper whose "data" object is a single group.
 */
public class SingleGroupResult {

    @SerializedName("data")
    @Expose
    private Group group;

    public Group getGroup() {
        return group;
    }
}
