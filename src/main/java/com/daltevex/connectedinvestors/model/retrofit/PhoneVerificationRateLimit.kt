/*
 * Rate-limit details from "meta"; both values stay strings, so callers parse any count or time
 * themselves.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class PhoneVerificationRateLimit(
    @SerializedName("remaining") val remaining: String? = null,
    @SerializedName("reset_at") val resetAt: String? = null
)
