/*
 * Holds the success flag that Gson reads from a JSON object's "success" key.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class BooleanResultData(
    @SerializedName("success") val success: Boolean
)
