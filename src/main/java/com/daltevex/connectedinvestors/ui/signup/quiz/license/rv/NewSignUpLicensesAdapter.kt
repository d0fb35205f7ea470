/*
 * Feeds a RecyclerView a list with one NoLicenseItem followed by SignUpLicenseItems. The view type
 * depends only on position: position 0 is NO_LICENSE and every later position is LICENSE. setItems
 * must therefore put the NoLicenseItem first and licenses after it, or the casts in
 * onBindViewHolder throw ClassCastException. setItems swaps the whole list and redraws every row
 * through notifyDataSetChanged.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.NoLicenseItem
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.SignUpLicenseItem

class NewSignUpLicensesAdapter(
    private val licenseContract: LicenseViewHolder.Contract? = null,
    private val noLicensesContract: NoLicenseViewHolder.Contract? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var NO_LICENSE = 0
    private val LICENSE = 1
    private var listData = emptyList<ViewItem>()

    /**
     * This marker type lets both row models share one list.
     */
    interface ViewItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than LICENSE gets a NoLicenseViewHolder.
        return if (viewType == LICENSE) {
            LicenseViewHolder.newInstance(
                inflater = inflater,
                parent = parent,
                contract = this.licenseContract
            )
        } else {
            NoLicenseViewHolder.newInstance(
                inflater = inflater,
                parent = parent,
                contract = this.noLicensesContract
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = this.getItemViewType(position = position)
        if(itemViewType == LICENSE) {
            (holder as LicenseViewHolder).bind(
                item = this.getItem(position) as SignUpLicenseItem
            )
        } else if(itemViewType == NO_LICENSE) {
            (holder as NoLicenseViewHolder).bind(
                item = this.getItem(position) as NoLicenseItem
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For the list [NoLicenseItem, A, B], the types are 0, 1, 1. The item's own class is never
        // checked.
        if(position == 0) {
            return this.NO_LICENSE
        } else {
            return this.LICENSE
        }
    }

    fun getItem(position: Int): ViewItem {
        return this.listData[position]
    }

    fun setItems(items: List<ViewItem>) {
        this.listData = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.listData.size
}
