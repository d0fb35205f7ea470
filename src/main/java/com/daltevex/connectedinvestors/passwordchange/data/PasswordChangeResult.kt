package com.daltevex.connectedinvestors.passwordchange.data

import com.google.gson.annotations.SerializedName

/**
 * Envelope around "data"; Gson can leave data null if the key is missing.
 */
data class PasswordChangeResult(
    @SerializedName("data") val data: Data
)
