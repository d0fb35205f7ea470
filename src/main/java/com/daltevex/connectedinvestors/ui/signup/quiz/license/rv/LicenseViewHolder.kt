/*
 * Binds one selectable license entry to a square grid cell: it sizes the cell from the screen
 * width, sends taps on the card and on its checkbox to the same callback, loads an optional icon
 * with Picasso and tints the card from the item's color. newInstance inflates the layout without
 * attaching it, and RecyclerView attaches it later. bind runs for every position a recycled holder
 * shows, so it sets each view it touches again, hiding or showing the icon and picking one of two
 * backgrounds. The holder never changes the item's checked state itself. It only reports the
 * tapped item to the nullable Contract.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license.rv

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.LicenseListItemBinding
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor
import com.daltevex.connectedinvestors.ui.signup.quiz.license.rv.data.SignUpLicenseItem
import com.squareup.picasso.Picasso

class LicenseViewHolder(
    private val mBinding: LicenseListItemBinding,
    private val mContract: Contract?
) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(
        item: SignUpLicenseItem
    ) {
        mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
            val displayMetrics: DisplayMetrics = mBinding.root.context.resources.displayMetrics
            val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
            // The cell side is half the screen width in dp minus 8 dp, converted back to pixels
            // with densityDpi/160. For example, 1080 px at density 2.625 gives about 411.4 dp, a
            // size of about 197.7 dp and a height of round(197.7 × 2.625) = 519 px.
            val size = (dpWidth / 2) - 8
            val dpi: Int = displayMetrics.densityDpi

            val height = Math.round(size * (dpi / 160f))
            this.height = height
            // Width is copied from height, so every cell is square and two fit across the screen.
            this.width = this.height
        }

        mBinding.root.setOnClickListener {
            mContract?.onClick(item)
        }

        // The checkbox gets its own listener so that a tap on it also reaches the Contract and
        // does not stop at the checkbox.
        mBinding.licenseCheckbox.setOnClickListener {
            mContract?.onClick(item)
        }

        val color: CIColor? = item.bgcolor
        mBinding.apply {
            title.text = item.name
            licenseCheckbox.isChecked = item.isChecked

            // A null icon URL collapses the image view with GONE, so a recycled cell never keeps
            // an earlier item's icon.
            if (item.icon != null) {
                icon.visibility = View.VISIBLE
                Picasso.get().load(item.icon).resizeDimen(
                    R.dimen.forum_icon_side,
                    R.dimen.forum_icon_side
                ).into(
                    icon
                )
            } else {
                icon.visibility = View.GONE
            }

            // The channels are read with !! only after validateNulls passes. The alpha of 150 out
            // of 255 leaves the card partly transparent.
            if (color != null && color.validateNulls()) {
                licenseItemContainer.setCardBackgroundColor(
                    Color.argb(
                        150,
                        color.r!!.toInt(),
                        color.g!!.toInt(),
                        color.b!!.toInt()
                    )
                )
            } else {
                licenseItemContainer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorAccent
                    )
                )
            }
        }
    }

    /**
     * This is the callback the host supplies to receive the tapped item and decide the new
     * selection.
     */
    interface Contract {
        fun onClick(item: SignUpLicenseItem)
    }

    companion object {
        fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
            contract: Contract?
        ): LicenseViewHolder {
            val itemBinding = LicenseListItemBinding.inflate(inflater, parent, false)
            return LicenseViewHolder(itemBinding, contract)
        }
    }
}
