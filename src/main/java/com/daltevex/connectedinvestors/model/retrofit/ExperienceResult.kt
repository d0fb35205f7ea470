/*
 * Wraps an ExperienceResultData found under the JSON "data" key of a response.
 */
package com.daltevex.connectedinvestors.model.retrofit

import com.google.gson.annotations.SerializedName

data class ExperienceResult(
    @SerializedName("data") val data: ExperienceResultData
)
