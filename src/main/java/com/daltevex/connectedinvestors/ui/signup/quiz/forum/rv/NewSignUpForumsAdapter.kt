/*
 * Shows a flat list of ViewItem entries, each in a ForumsViewHolder that reports clicks to the
 * optional contract. onBindViewHolder casts every entry to SignUpForumsItem, so the list may hold
 * only that type. setItems swaps in the whole list and redraws every row.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.SignUpForumsItem

class NewSignUpForumsAdapter(private val forumsContract: ForumsViewHolder.Contract? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var listData = listOf<ViewItem>()
  interface ViewItem

  /** Each position gets its own view type. */
  override fun getItemViewType(position: Int): Int {
    // Returning the position means a holder is only reused for the same position.
    return position
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ForumsViewHolder.newInstance(LayoutInflater.from(parent.context), parent, forumsContract)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewItem = getItem(position)
    (holder as ForumsViewHolder).bind(viewItem as SignUpForumsItem)
  }

    fun getItem(position: Int) = listData[position]

    fun setItems(items: List<ViewItem>) {
    listData = items
    // No diff is computed, so every visible row is rebound.
    notifyDataSetChanged()
  }

  override fun getItemCount() = listData.size
}
