/*
 * Builds new SignUpLicenseItem values for selection changes: from an API SignUpLicense with a
 * given checked state, cleared, or toggled by id. Each function copies every other field unchanged
 * and returns a new instance, leaving the receiver as it was.
 */
@file:JvmName("SignUpLicenseItemKt")

package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data

import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicense

fun SignUpLicense.toSignUpLicenseItem(isChecked: Boolean): SignUpLicenseItem {
    return SignUpLicenseItem(
        id = this.id,
        name = this.name,
        icon = this.icon,
        bgcolor = this.bgcolor,
        gtmParam = this.gtmParam,
        isChecked = isChecked
    )
}

fun SignUpLicenseItem.toDisabledSignUpLicenseItem(): SignUpLicenseItem {
    return SignUpLicenseItem(
        id = this.id,
        name = this.name,
        icon = this.icon,
        bgcolor = this.bgcolor,
        gtmParam = this.gtmParam,
        isChecked = false
    )
}

// Toggles the checked state only for the item whose id matches
fun SignUpLicenseItem.toSelectedSignUpLicenseItem(id: Int): SignUpLicenseItem {
    return SignUpLicenseItem(
        id = this.id,
        name = this.name,
        icon = this.icon,
        bgcolor = this.bgcolor,
        gtmParam = this.gtmParam,
        isChecked = if(this.id != null && id == this.id) {
            !this.isChecked
        } else {
            this.isChecked
        }
    )
}
