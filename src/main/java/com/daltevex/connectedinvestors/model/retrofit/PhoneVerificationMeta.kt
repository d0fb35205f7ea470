/*
 * Holds the optional "meta" section of a phone verification response, with a timestamp string and
 * nested rate-limit details.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class PhoneVerificationMeta(
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("rate_limit") val rateLimit: PhoneVerificationRateLimit? = null
)
