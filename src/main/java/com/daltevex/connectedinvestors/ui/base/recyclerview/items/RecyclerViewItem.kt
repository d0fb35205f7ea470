/*
 * Contract that each list item meets: a view type, plus the identity and content comparisons used
 * for diffing.
 */
package com.daltevex.connectedinvestors.ui.base.recyclerview.items

interface RecyclerViewItem {
    fun getViewType(): Int
    fun isSame(another: RecyclerViewItem): Boolean
    fun isSameContent(another: RecyclerViewItem): Boolean
}
