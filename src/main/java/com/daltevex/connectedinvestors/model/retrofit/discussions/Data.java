package com.daltevex.connectedinvestors.model.retrofit.discussions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Discussion;

import java.util.List;

/**
 * One page of discussions. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class Data {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("discussions")
    @Expose
    private List<Discussion> discussions;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<Discussion> getDiscussions() {
        return discussions;
    }
}
