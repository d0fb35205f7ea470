package com.daltevex.connectedinvestors.leadform.phoneverification

/**
 * Simple US Phone Number Formatting and Validation
 * Handles (555) 555-5555 format with basic digit conversion
 */
object PhoneFormattingUtils {
    
    /**
     * Format phone number input as user types
     * Example: 5555555555 -> (555) 555-5555
     */
    fun formatPhoneNumber(phone: String): String {
        // Strips every non-digit first, so text that is already formatted, like "(555) 555", is
        // rebuilt from its digits alone.
        val digitsOnly = phone.replace(Regex("\\D+"), "")
        
        return when {
            digitsOnly.length == 10 -> {
                val area = digitsOnly.substring(0, 3)
                val prefix = digitsOnly.substring(3, 6)
                val line = digitsOnly.substring(6)
                "($area) $prefix-$line"
            }
            // Reached for 7–9 digits and for more than 10. For example, "5551234" becomes
            // "555-123-4", and any digits past 10 all stay in the last group.
            digitsOnly.length > 6 -> {
                val area = digitsOnly.substring(0, 3)
                val prefix = digitsOnly.substring(3, 6)
                val line = digitsOnly.substring(6)
                "$area-$prefix-$line"
            }
            // 4–6 digits, e.g. "55512" becomes "555-12". Up to 3 digits come back unchanged, and
            // an empty input gives "".
            digitsOnly.length > 3 -> {
                val area = digitsOnly.substring(0, 3)
                val prefix = digitsOnly.substring(3)
                "$area-$prefix"
            }
            else -> digitsOnly
        }
    }
    
    /**
     * Clean phone number for submission (remove all non-digits)
     */
    fun cleanPhoneNumber(phone: String): String {
        return phone.replace(Regex("\\D+"), "")
    }
    
    /**
     * Validate US phone number - exactly 10 digits
     */
    fun isValidUSPhoneNumber(phone: String): Boolean {
        // Formatting characters are ignored, so "(555) 555-5555" and "5555555555" validate alike.
        val digits = cleanPhoneNumber(phone)
        
        // US phone numbers must be exactly 10 digits
        if (digits.length != 10) return false
        
        // Area code cannot start with 0 or 1
        val areaCode = digits[0]
        if (areaCode !in '2'..'9') return false
        
        // Exchange code cannot start with 0 or 1  
        val exchangeCode = digits[3]
        // Index 3 is the first digit of the group after the three-digit area code.
        if (exchangeCode !in '2'..'9') return false
        
        return true
    }
}
