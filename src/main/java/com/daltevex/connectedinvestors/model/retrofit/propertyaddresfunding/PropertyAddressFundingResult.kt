/*
 * Gson-mapped response holding a search_query string and a nested wrapper with a count and a list
 * of PropertyAddressFundingData; every field at each level is nullable, so readers must null-check
 * before using the addresses.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding

import com.google.gson.annotations.SerializedName

data class PropertyAddressFundingResult(
    @SerializedName("search_query") val searchQuery: String?,
    @SerializedName("addresses") val addresses: AddressesWrapper?,
) {
    data class AddressesWrapper(
        @SerializedName("count") val count: Int?,
        @SerializedName("data") val data: List<PropertyAddressFundingData>?,
    )
}
