/*
 * Wraps a BooleanResultData found under the JSON "data" key of a response body.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class BooleanResultKt(
    @SerializedName("data") val data: BooleanResultData
)
