package com.daltevex.connectedinvestors.model.retrofit.boberdoo

import com.google.gson.annotations.SerializedName

/**
 * JSON body asking the server to pass (or not) the lead with this email and device on.
 */
data class BoberdooProcessRequest(
    @SerializedName("boberdoo_process") val boberdooProcess: Boolean,
    @SerializedName("email") val email: String,
    @SerializedName("device_id") val deviceId: String
)
