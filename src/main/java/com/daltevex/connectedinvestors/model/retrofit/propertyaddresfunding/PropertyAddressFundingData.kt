/*
 * Gson-mapped record for one address match: snake_case JSON keys map through SerializedName, and
 * only state, area_id and arv_default are typed nullable.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding

import com.google.gson.annotations.SerializedName

data class PropertyAddressFundingData(
    @SerializedName("full_address") val fullAddress: String,
    val street: String,
    val city: String,
    val state: String?,
    val zipcode: String,
    @SerializedName("full_id") val fullId: Int,
    @SerializedName("area_id") val areaId: Int?,
    @SerializedName("arv_default") val arvDefault: String?,
)
