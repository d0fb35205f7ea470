/*
 * Wraps the payment_pager_item layout, a RelativeLayout holding an inner RelativeLayout, an
 * ImageView and a TextView. bind finds the three children by ID in the order ic_cont, pager_icon,
 * pager_text. It returns a binding only when all three are present; otherwise it throws a
 * NullPointerException with the missing ID's resource name. The inflate overloads create the
 * layout and always go through bind.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class PaymentPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout icCont;

  @NonNull
  public final ImageView pagerIcon;

  @NonNull
  public final TextView pagerText;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private PaymentPagerItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout icCont,
      @NonNull ImageView pagerIcon, @NonNull TextView pagerText) {
    this.rootView = rootView;
    this.icCont = icCont;
    this.pagerIcon = pagerIcon;
    this.pagerText = pagerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so it is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so adding is done only once, below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPagerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id holds the ID being looked up, so a break carries the missing one to the message below.
    missingId: {
      id = R.id.ic_cont;
      RelativeLayout icCont = ViewBindings.findChildViewById(rootView, id);
      if (icCont == null) {
        break missingId;
      }

      id = R.id.pager_icon;
      ImageView pagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagerIcon == null) {
        break missingId;
      }

      id = R.id.pager_text;
      TextView pagerText = ViewBindings.findChildViewById(rootView, id);
      if (pagerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this only happens after all
      // three lookups succeed.
      return new PaymentPagerItemBinding((RelativeLayout) rootView, icCont, pagerIcon, pagerText);
    }
    // For example, with pager_icon missing, the search stops there, pager_text is never looked up,
    // and the message names R.id.pager_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
