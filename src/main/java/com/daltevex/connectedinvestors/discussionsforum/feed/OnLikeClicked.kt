/*
 * Callback for updating an adapter with a discussion after a like.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed

import com.daltevex.connectedinvestors.model.realm.Discussion

interface OnLikeClicked {
    fun updateAdapterAfterLike(discussion: Discussion)
}
