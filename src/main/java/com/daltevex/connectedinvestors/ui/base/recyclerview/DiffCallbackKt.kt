/*
 * Swaps an adapter's list and dispatches only the computed changes. The diff is taken against the
 * old list before the swap, on the calling thread.
 */
package com.daltevex.connectedinvestors.ui.base.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.daltevex.connectedinvestors.ui.base.recyclerview.items.RecyclerViewItem

fun <T : RecyclerViewItem> BaseRecyclerViewAdapter<T>.applyDiffUtil(newList: List<T>) {
	val diffResult = DiffUtil.calculateDiff(DiffCallback(this.list, newList))
	this.list = newList
	diffResult.dispatchUpdatesTo(this)
}
