/*
 * Top-level body of a search response. Gson maps its "data" object into SearchNetworkItemsData,
 * which the provider's search methods unwrap so that they emit only the users list.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchNetworkItemsResult {

    @SerializedName("data")
    @Expose
    private SearchNetworkItemsData searchNetworkItems;

    public SearchNetworkItemsData getSearchNetworkItems() {
        return searchNetworkItems;
    }

    public void setSearchNetworkItems(SearchNetworkItemsData searchNetworkItems) {
        this.searchNetworkItems = searchNetworkItems;
    }
}
