package com.daltevex.connectedinvestors.model.retrofit.groupsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of group search results; the page sits under "data".
 */
public class GroupsSearchResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
