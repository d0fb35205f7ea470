/*
 * Mutable holder for lead form answers. Every field has a default (empty strings, an empty list, a
 * null propertyId), so it can be created empty and filled step by step.
 */
package com.daltevex.connectedinvestors.leadform

data class LeadFormData(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var deviceId: String = "",
    
    var areasId: List<Int> = emptyList(),
    
    var propertyId: Int? = null,
    var addressLine1: String = "",
    var city: String = "",
    var state: String = "",
    var zip: String = "",
    
    var experienceLevel: String = ""
)
