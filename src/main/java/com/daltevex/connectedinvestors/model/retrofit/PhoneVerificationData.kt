/*
 * Holds the optional "data" object of a phone verification response, mapped from snake_case JSON
 * names.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers check before use.
 */
data class PhoneVerificationData(
    @SerializedName("ttl") val ttl: Int? = null,
    @SerializedName("via") val via: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
    @SerializedName("retry_after") val retryAfter: String? = null
)
