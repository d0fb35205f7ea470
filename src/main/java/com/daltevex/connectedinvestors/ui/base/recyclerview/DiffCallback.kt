/*
 * Compares two item lists for DiffUtil, passing identity checks to isSame and content checks to
 * isSameContent. DiffUtil asks about contents only for pairs it has already judged to be the same
 * item.
 */
package com.daltevex.connectedinvestors.ui.base.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.daltevex.connectedinvestors.ui.base.recyclerview.items.RecyclerViewItem

class DiffCallback(
		private val oldList: List<RecyclerViewItem>,
		private val newList: List<RecyclerViewItem>
) : DiffUtil.Callback() {
	override fun getOldListSize(): Int = oldList.size

	override fun getNewListSize(): Int = newList.size

	override fun areItemsTheSame(
			oldPos: Int,
			newPos: Int
	): Boolean = oldList[oldPos].isSame(newList[newPos])

	override fun areContentsTheSame(
			oldPos: Int,
			newPos: Int
	): Boolean = oldList[oldPos].isSameContent(newList[newPos])
}
