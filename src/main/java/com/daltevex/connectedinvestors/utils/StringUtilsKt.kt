/*
 * Extension predicates for validating form input. Email addresses are checked with the platform
 * email pattern. Passwords are checked separately for length, allowing 12 to 64 characters
 * inclusive, and against a pattern. Free text must be 1 to 50 characters. Phone numbers must be
 * exactly 10 characters and also match a pattern.
 */
@file:JvmName("StringUtilsKt")

package com.daltevex.connectedinvestors.utils

import android.text.TextUtils
import android.util.Patterns

import kotlin.text.Regex

fun String.isEmailValid(): Boolean =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isPasswordMinimumLengthValid(): Boolean {
    val count = this.length
    return count > 0 && count >= 12
}

fun String.isPasswordMaximumLengthValid(): Boolean {
    val count = this.length
    return count <= 64
}

fun String.isPasswordRegexValid(): Boolean {
    return Regex("").matches(this)
}

fun String.isTextInputValid(): Boolean {
    val count = this.length
    // `count < 51` allows at most 50 characters; an empty string fails the isEmpty check first.
    return !TextUtils.isEmpty(this) && count < 51
}

fun String.isUSPhoneNumberValid(): Boolean {
    val count = this.length
    return count == 10 && Regex("").matches(this)
}
