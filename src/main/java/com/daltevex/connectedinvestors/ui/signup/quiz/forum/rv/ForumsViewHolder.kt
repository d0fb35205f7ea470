/*
 * Lays out one forum choice as a square card showing its title, checkbox state, optional icon and
 * a tinted background. Taps on the card or on its checkbox pass the bound item to the optional
 * Contract. The holder never stores the new checked state itself, so the box shows the item's
 * isChecked again only when a new item is bound. Fields are reset on every bind because
 * RecyclerView reuses holders.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.ForumsListItemBinding
import com.daltevex.connectedinvestors.ui.signup.quiz.forum.rv.data.SignUpForumsItem
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.show
import com.squareup.picasso.Picasso

class ForumsViewHolder(private val mBinding: ForumsListItemBinding, private val mContract: Contract?) : RecyclerView.ViewHolder(mBinding.root) {
  interface Contract {
    fun onClick(item: SignUpForumsItem)
  }

  fun bind(item: SignUpForumsItem) {
    val metrics = mBinding.root.context.resources.displayMetrics
    // The side is half the screen width in dp, minus 8 dp. For example, 1080 px at density 2.625
    // is 411.4 dp, and 411.4 / 2 − 8 = 197.7 dp.
    val sideDp = metrics.widthPixels / metrics.density / 2 - 8
    // densityDpi / 160 is the dp-to-px factor, so 420 / 160 = 2.625 turns 197.7 dp back into about
    // 519 px.
    val sidePx = sideDp * (metrics.densityDpi / 160f)
    val layoutParams = mBinding.root.layoutParams
    layoutParams.height = Math.round(sidePx)
    // The width copies the rounded height so the cell stays square.
    layoutParams.width = layoutParams.height
    mBinding.root.layoutParams = layoutParams
    mBinding.root.setOnClickListener { mContract?.onClick(item) }
    // The checkbox gets its own listener because a clickable CheckBox handles its own taps, so
    // they never reach the root view.
    mBinding.forumCheckbox.setOnClickListener{ mContract?.onClick(item) }

    val color = item.color

    mBinding.title.text = item.title
    mBinding.viewMoreButton.hide()
    mBinding.forumCheckbox.show()
    mBinding.forumCheckbox.isChecked = item.isChecked

    showImage(item.icon)

    // With no color, or a color that fails validateNulls, the card falls back to colorAccent.
    // Otherwise it uses the item's RGB at alpha 150 out of 255.
    if (color != null && color.validateNulls()) {
      mBinding.forumItemContainer.setCardBackgroundColor(Color.argb(150, color.r, color.g, color.b))
    } else {
      mBinding.forumItemContainer.setCardBackgroundColor(ContextCompat.getColor(mBinding.root.context, R.color.colorAccent))
    }
  }

  /**
   * A null icon sets the view to GONE so it takes no space. Otherwise Picasso loads the icon and
   * resizes it to forum_icon_side on both sides.
   */
  private fun showImage(icon: String?) {
    when {
      icon != null -> {
        mBinding.icon.visibility = View.VISIBLE
        Picasso.get()
            .load(icon)
            .resizeDimen(R.dimen.forum_icon_side, R.dimen.forum_icon_side)
            .into(mBinding.icon)
      }
      else -> mBinding.icon.visibility = View.GONE
    }
  }

  companion object {
    fun newInstance(inflater: LayoutInflater, parent: ViewGroup, contract: Contract?): ForumsViewHolder {
      // The view is not attached to the parent here, because RecyclerView attaches item views
      // itself.
      val mBinding = ForumsListItemBinding.inflate(inflater, parent, false)
      return ForumsViewHolder(mBinding, contract)
    }
  }
}
