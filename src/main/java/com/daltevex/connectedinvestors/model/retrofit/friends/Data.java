/*
 * Holds one page of a friends reply: the users array is parsed into ProfileInfo objects, and
 * is_next_page says whether the server reports a further page.
 */
package com.daltevex.connectedinvestors.model.retrofit.friends;

import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;

import java.util.List;

public class Data {
    /**
     * Primitive boolean, so a reply lacking is_next_page reads as no further page.
     */
    @SerializedName("is_next_page")
    private boolean isNextPage;

    @SerializedName("users")
    private List<ProfileInfo> users;

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public List<ProfileInfo> getUsers() {
        return users;
    }

    public void setUsers(List<ProfileInfo> users) {
        this.users = users;
    }
}
