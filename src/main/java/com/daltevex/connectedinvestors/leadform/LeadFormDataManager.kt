/*
 * Holds the answers of a multi-step lead form in one process-wide LiveData, so each step can write
 * its part and anyone can read the accumulated whole. Each update method reads the current
 * snapshot, copies it with only its own fields replaced, and stores the copy back. Earlier answers
 * therefore survive, and observers get a new object on every change. The snapshot is exported as a
 * map, a display string or a verification request, and clearData resets it to defaults.
 */
package com.daltevex.connectedinvestors.leadform

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.model.retrofit.leadverification.LeadVerificationRequest

object LeadFormDataManager {

    /**
     * Assigning value on a MutableLiveData has to happen on the main thread, so every update
     * method here must be called from it.
     */
    private val _leadFormData = MutableLiveData<LeadFormData>()
    val leadFormData: LiveData<LeadFormData> = _leadFormData

    /**
     * Falls back to a default LeadFormData if the LiveData holds null, so callers never deal with
     * null.
     */
    val currentData: LeadFormData
        get() = _leadFormData.value ?: LeadFormData()

    init {
        _leadFormData.value = LeadFormData()
    }

    fun updateBasicInfo(
        firstName: String,
        lastName: String,
        email: String,
        deviceId: String
    ) {
        // Copying the snapshot keeps fields set by other steps; for example, names set here are
        // kept when updateLocationInfo later replaces only the area and address fields.
        val current = currentData
        _leadFormData.value = current.copy(
            firstName = firstName,
            lastName = lastName,
            email = email,
            deviceId = deviceId
        )
    }

    fun updateLocationInfo(
        areasId: List<Int>,
        city: String,
        state: String,
        zip: String
    ) {
        val current = currentData
        _leadFormData.value = current.copy(
            areasId = areasId,
            city = city,
            state = state,
            zip = zip
        )
    }

    fun updatePropertyInfo(
        propertyId: Int?,
        addressLine1: String
    ) {
        val current = currentData
        Log.d("LeadFormDataManager", "updatePropertyInfo called with propertyId=$propertyId, addressLine1='$addressLine1'")
        Log.d("LeadFormDataManager", "Current data before update: ${current.propertyId}")
        
        val newData = current.copy(
            propertyId = propertyId,
            addressLine1 = addressLine1
        )
        _leadFormData.value = newData
        
        Log.d("LeadFormDataManager", "New data after update: ${newData.propertyId}")
        Log.d("LeadFormDataManager", "LiveData value after update: ${_leadFormData.value?.propertyId}")
    }

    fun updateExperienceLevel(experienceLevel: String) {
        val current = currentData
        _leadFormData.value = current.copy(experienceLevel = experienceLevel)
    }

    /**
     * Replaces the snapshot with defaults, dropping every collected answer; observers are notified
     * as with any other update.
     */
    fun clearData() {
        _leadFormData.value = LeadFormData()
    }

    /**
     * Get the complete form data as a Map
     */
    fun toMap(): Map<String, Any> {
        // A null propertyId becomes an empty string because the map's value type does not allow
        // null, while area_ids stays a List.
        val data = currentData
        return mapOf(
            "first_name" to data.firstName,
            "last_name" to data.lastName,
            "email" to data.email,
            "device_id" to data.deviceId,
            "area_ids" to data.areasId,
            "property_id" to (data.propertyId ?: ""),
            "address_line1" to data.addressLine1,
            "city" to data.city,
            "state" to data.state,
            "zip" to data.zip,
            "experience_level" to data.experienceLevel
        )
    }

    /**
     * Get the complete form data as a JSON string for display/logging
     */
    fun toJsonString(): String {
        val data = currentData
        // Values are interpolated as they are: a null propertyId prints as a bare null, and
        // areasId prints through List.toString, for example [3, 7].
        return """
        {
            "first_name": "${data.firstName}",
            "last_name": "${data.lastName}",
            "email": "${data.email}",
            "device_id": "${data.deviceId}",
            "area_ids": ${data.areasId},
            "property_id": ${data.propertyId ?: "null"},
            "address_line1": "${data.addressLine1}",
            "city": "${data.city}",
            "state": "${data.state}",
            "zip": "${data.zip}",
            "experience_level": "${data.experienceLevel}"
        }
        """.trimIndent()
    }

    /**
     * Create a LeadVerificationRequest object with all collected data
     */
    fun createLeadVerificationRequest(
        phone: String,
        code: String
    ): LeadVerificationRequest {
        // Phone and code are not kept in the snapshot and come only from the caller; smsConsent is
        // always sent as true, whatever the form holds.
        val data = currentData
        return LeadVerificationRequest(
            phone = phone,
            code = code,
            deviceId = data.deviceId,
            firstName = data.firstName,
            lastName = data.lastName,
            email = data.email,
            areas = data.areasId,
            smsConsent = true,
            propertyId = data.propertyId,
            addressLine1 = data.addressLine1,
            city = data.city,
            state = data.state,
            zip = data.zip,
            experienceLevel = data.experienceLevel
        )
    }
}
