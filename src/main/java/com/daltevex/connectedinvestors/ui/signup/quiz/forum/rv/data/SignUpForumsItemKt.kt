/*
 * Builds row items, either from a Forum with a given checked state or as a copy with one item's
 * selection flipped.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data

import com.daltevex.connectedinvestors.model.realm.Forum

fun Forum.toSignUpForumsItem(isChecked: Boolean) = SignUpForumsItem(
        id = id,
        title = title,
        description = description,
        icon = icon,
        color = color,
        gtmParam = gtmParam,
        isChecked = isChecked
)

fun SignUpForumsItem.toSelectedSignUpForumsItem(id: Int) = SignUpForumsItem(
        id = this.id,
        title = title,
        description = description,
        icon = icon,
        color = color,
        gtmParam = gtmParam,
        isChecked = if (this.id != null && id == this.id) !isChecked else isChecked
)
