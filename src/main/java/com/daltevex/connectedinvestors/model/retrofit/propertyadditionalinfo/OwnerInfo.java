package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Owner details from the additional info.
 */
public class OwnerInfo {

    @SerializedName("seller_name")
    @Expose
    private String sellerName;

    public String getSellerName() {
        return sellerName;
    }
}
