/*
 * Top-level phone verification response: status and message are non-null, while the data and meta
 * sections may be absent and default to null.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class PhoneVerificationResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: PhoneVerificationData? = null,
    @SerializedName("meta") val meta: PhoneVerificationMeta? = null
)
