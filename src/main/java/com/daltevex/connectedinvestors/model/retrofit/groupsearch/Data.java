package com.daltevex.connectedinvestors.model.retrofit.groupsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Group;

import java.util.List;

/**
 * One page of groups found. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class Data {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
