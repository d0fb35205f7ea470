package com.daltevex.connectedinvestors.model.retrofit.leadverification

import com.google.gson.annotations.SerializedName

/**
 * JSON body that sends the verification code together with everything the lead form collected.
 * The keys match LeadFormDataManager.toMap.
 */
data class LeadVerificationRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("area_ids") val areas: List<Int>,
    @SerializedName("sms_consent") val smsConsent: Boolean,
    @SerializedName("property_id") val propertyId: Int?,
    @SerializedName("address_line1") val addressLine1: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("experience_level") val experienceLevel: String
)
