/*
 * This is the row model for one pickable license. Every field is optional, isChecked defaults to
 * false, and the adapter shows it through LicenseViewHolder.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.NewSignUpLicensesAdapter

data class SignUpLicenseItem(
    var id: Int? = null,
    val name: String? = null,
    val icon: String? = null,
    val bgcolor: CIColor? = null,
    val gtmParam: String? = null,
    val isChecked: Boolean = false
) : NewSignUpLicensesAdapter.ViewItem
