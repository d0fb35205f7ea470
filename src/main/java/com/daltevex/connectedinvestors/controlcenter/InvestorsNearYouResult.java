/*
 * Holds one page of users decoded by Gson from a "data" object: the "users" list and the
 * "is_next_page" flag. The flag is a boxed Boolean, so it is null when the key is missing, and the
 * provider reads it through Boolean.TRUE.equals, which treats null as false.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestorsNearYouResult {

    @SerializedName("users")
    @Expose
    private List<SearchNetworkItem> searchNetworkItems;

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public void setNextPage(Boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<SearchNetworkItem> getSearchNetworkItems() {
        return searchNetworkItems;
    }

    public void setSearchNetworkItems(List<SearchNetworkItem> searchNetworkItems) {
        this.searchNetworkItems = searchNetworkItems;
    }
}
