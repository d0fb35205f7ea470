/*
 * Binds the single no-license cell, using the same square sizing as LicenseViewHolder so it lines
 * up in the grid. Taps on the card and on its checkbox both pass the item to the nullable
 * Contract. The only state bound from the item is the checkbox, set again on every bind because
 * holders are recycled.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.databinding.LicenseNoListItemBinding
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.NoLicenseItem

class NoLicenseViewHolder(
    private val mBinding: LicenseNoListItemBinding,
    private val mContract: Contract?
) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(
        item: NoLicenseItem
    ) {
        mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
            val displayMetrics: DisplayMetrics = mBinding.root.context.resources.displayMetrics
            val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
            // This is the same formula as the license cell, half the screen width in dp minus 8
            // dp, converted back to pixels, so both cell kinds are equal squares.
            val size = (dpWidth / 2) - 8
            val dpi: Int = displayMetrics.densityDpi

            val height = Math.round(size * (dpi / 160f))
            this.height = height
            this.width = this.height
        }

        mBinding.root.setOnClickListener {
            mContract?.onClick(item)
        }

        mBinding.noLicenseCheckbox.setOnClickListener {
            mContract?.onClick(item)
        }

        mBinding.apply {
            noLicenseCheckbox.isChecked = item.isChecked
        }
    }

    /**
     * The host decides what choosing no license does to the other items.
     */
    interface Contract {
        fun onClick(item: NoLicenseItem)
    }

    companion object {
        fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
            contract: Contract?
        ): NoLicenseViewHolder {
            val itemBinding = LicenseNoListItemBinding.inflate(inflater, parent, false)
            return NoLicenseViewHolder(itemBinding, contract)
        }
    }
}
