/*
 * Gson payload holding a success flag and an integer level read from the "exp_level" key.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class ExperienceResultData(
    @SerializedName("success") val success: Boolean,
    @SerializedName("exp_level") val expLevel: Int
)
