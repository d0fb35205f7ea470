/*
 * Base adapter for lists of RecyclerViewItem. The list supplies the item count and view types. The
 * inflater is created from the RecyclerView's context on attach and dropped on detach. Holders
 * that implement AttachableToWindow receive window attach and detach callbacks. Subclasses
 * override view holder creation and binding, and applyDiffUtil can replace the list.
 */
package com.daltevex.connectedinvestors.ui.base.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.ui.base.recyclerview.items.RecyclerViewItem

abstract class BaseRecyclerViewAdapter<Item : RecyclerViewItem>(
        var list: List<Item> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the adapter is attached to a RecyclerView and null before attach and after
     * detach, so subclasses should use it only between those two callbacks.
     */
    protected var mInflater: LayoutInflater? = null
    private var mRecyclerView: RecyclerView? = null

    fun getItem(position: Int): Item = list[position]

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = list[position].getViewType()

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            else -> throw IllegalArgumentException("Unknown ViewType: ${item.getViewType()}")
        }
    }

    /**
     * The base version throws for every view type, so each subclass must override it for the view
     * types its items return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalArgumentException("Unknown ViewType: $viewType")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mInflater = LayoutInflater.from(recyclerView.context)
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = null
        mInflater = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is AttachableToWindow) {
            holder.onAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AttachableToWindow) {
            holder.onDetachedFromWindow()
        }
        super.onViewDetachedFromWindow(holder)
    }

    interface AttachableToWindow {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }
}
