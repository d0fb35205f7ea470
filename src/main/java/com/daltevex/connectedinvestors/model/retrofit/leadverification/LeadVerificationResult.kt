package com.daltevex.connectedinvestors.model.retrofit.leadverification

import com.google.gson.annotations.SerializedName

/**
 * Outcome of the code check with lead data: status is "verified" on success, and boberdoo tells
 * whether the lead was passed on ("sent", "failed" or "skipped"). Both may be null when their key
 * is missing.
 */
data class LeadVerificationResult(
    @SerializedName("status") val status: String?,
    @SerializedName("boberdoo") val boberdoo: Boberdoo?
) {
    data class Boberdoo(
        @SerializedName("status") val status: String?,
        @SerializedName("error") val error: String?
    )
}
