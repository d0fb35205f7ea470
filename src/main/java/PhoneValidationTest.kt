import kotlin.collections.listOf

// Simple test to validate phone number validation logic
// This simulates the behavior of the VerifyPhoneNumberActivity validation

fun testSimplePhoneValidation() {
    // Each entry is exactly 10 characters, all digits; nothing here checks area codes or a leading
    // 0.
    val validNumbers = listOf(
        "2125551234",     // NYC - valid
        "4155551234",     // SF - valid  
        "1234567890",     // Random - valid
        "0123456789",     // Starting with 0 - valid (10 digits)
        "9999999999",     // All 9s - valid (10 digits)
    )
    
    val invalidNumbers = listOf(
        "123456789",      // 9 digits - invalid
        "12345678901",    // 11 digits - invalid
        "123",            // Too short - invalid
        "",               // Empty - invalid
        "abc1234567"      // Invalid chars but would clean to 7 digits - invalid
    )

    println("=== Simple Phone Number Validation Tests (like VerifyPhoneNumberActivity) ===")
    
    println("\nValid numbers (10 digits):")
    validNumbers.forEach { phone ->
        val cleaned = phone.replace("\\D+".toRegex(), "")
        val isValid = cleaned.length == 10
        // ✓ marks a result that matches this list's expectation, which here is valid.
        println("$phone -> cleaned: $cleaned, length: ${cleaned.length}, valid: $isValid ${if(isValid) "✓" else "✗"}")
    }
    
    println("\nInvalid numbers (not 10 digits):")
    invalidNumbers.forEach { phone ->
        val cleaned = phone.replace("\\D+".toRegex(), "")
        val isValid = cleaned.length == 10
        // Inverted check: ✓ here means the number was correctly rejected.
        println("$phone -> cleaned: $cleaned, length: ${cleaned.length}, valid: $isValid ${if(!isValid) "✓" else "✗"}")
    }
}

// True if the number has exactly 10 digits once non-digits are removed
fun isSimplePhoneValid(phone: String): Boolean {
    // \D+ strips every run of non-digits, so "(212) 555-1234" cleans to "2125551234" and passes.
    // An empty string cleans to length 0 and fails.
    val cleaned = phone.replace("\\D+".toRegex(), "")
    return cleaned.length == 10
}
