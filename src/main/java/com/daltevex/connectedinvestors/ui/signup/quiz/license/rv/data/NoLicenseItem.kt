/*
 * This is the list entry for the no-license choice. It holds only its checked state, which starts
 * unchecked.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data

import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.NewSignUpLicensesAdapter

data class NoLicenseItem(
    val isChecked: Boolean = false
) : NewSignUpLicensesAdapter.ViewItem
