/*
 * Row model for one forum in the sign-up list, where isChecked drives the checkbox and color the
 * card tint. It implements ViewItem so the adapter can hold it.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.NewSignUpForumsAdapter

data class SignUpForumsItem(
        var id: Int? = null,
        val title: String? = null,
        val icon: String? = null,
        val description: String? = null,
        val color: CIColor? = null,
        val gtmParam: String? = null,
        val isChecked: Boolean = false
) : NewSignUpForumsAdapter.ViewItem
