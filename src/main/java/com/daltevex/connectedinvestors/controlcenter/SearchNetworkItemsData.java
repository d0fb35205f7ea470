/*
 * Carries the "users" list and the "is_next_page" flag of a search response. Unlike
 * InvestorsNearYouResult, the flag is a primitive boolean, so a missing key leaves it false rather
 * than null.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNetworkItemsData {

    @SerializedName("users")
    private List<SearchNetworkItem> users;

    @SerializedName("is_next_page")
    private boolean isNextPage;

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<SearchNetworkItem> getUsers() {
        return users;
    }

    public void setUsers(List<SearchNetworkItem> users) {
        this.users = users;
    }
}
