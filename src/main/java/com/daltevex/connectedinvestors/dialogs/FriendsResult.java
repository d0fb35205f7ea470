/*
 * Gson model for a friends response, holding the object found under the JSON "data" key.
 */
package com.daltevex.connectedinvestors.dialogs;

import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.retrofit.friends.Data;

public class FriendsResult {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
