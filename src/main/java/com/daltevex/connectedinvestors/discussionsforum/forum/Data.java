/*
 * Gson model for one page of forums: the forum list comes from the JSON field "data" and the
 * "is_next_page" flag tells whether a further page can be requested.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Forum;

import java.util.List;

public class Data {
    public Data(boolean isNextPage, List<Forum> forums) {
        this.isNextPage = isNextPage;
        this.forums = forums;
    }
    @SerializedName("is_next_page")
    @Expose
    private boolean isNextPage;
    @SerializedName("data")
    @Expose
    private List<Forum> forums;

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<Forum> getForums() {
        return forums;
    }

    public void setForums(List<Forum> forums) {
        this.forums = forums;
    }

}
