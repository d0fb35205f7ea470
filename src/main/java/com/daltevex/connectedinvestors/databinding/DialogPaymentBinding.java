/*
 * Wraps the dialog_payment layout and exposes its eleven required children as typed final fields:
 * a continue button, several text views, a DisabledSwipeViewPager, a TabLayout, two LinearLayout
 * blocks and three RelativeLayouts for one-, six- and twelve-month options. Each inflate overload
 * builds the view tree and hands it to bind, which looks up every child by id before the private
 * constructor runs. As a result, a returned binding has no null field. getRoot returns the
 * RelativeLayout root that the caller displays, while the fields give direct access for listeners,
 * text and paging.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;

public final class DialogPaymentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is private so callers reach it only through getRoot, which
   * narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout dialogCont;

  @NonNull
  public final TextView getCiActive;

  @NonNull
  public final TextView nothanksText;

  /**
   * The declared type matters: the generic lookup in bind is assigned to DisabledSwipeViewPager,
   * so the view under payment_pager must be of that class or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final DisabledSwipeViewPager paymentPager;

  @NonNull
  public final TabLayout paymentTabDots;

  @NonNull
  public final LinearLayout priceBlock;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final RelativeLayout subscribeOneMonth;

  @NonNull
  public final RelativeLayout subscribeSixMonth;

  @NonNull
  public final RelativeLayout subscribeTwelfthMonth;

  private DialogPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button continueButton,
      @NonNull LinearLayout dialogCont, @NonNull TextView getCiActive,
      @NonNull TextView nothanksText, @NonNull DisabledSwipeViewPager paymentPager,
      @NonNull TabLayout paymentTabDots, @NonNull LinearLayout priceBlock,
      @NonNull TextView privacyTv, @NonNull RelativeLayout subscribeOneMonth,
      @NonNull RelativeLayout subscribeSixMonth, @NonNull RelativeLayout subscribeTwelfthMonth) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dialogCont = dialogCont;
    this.getCiActive = getCiActive;
    this.nothanksText = nothanksText;
    this.paymentPager = paymentPager;
    this.paymentTabDots = paymentTabDots;
    this.priceBlock = priceBlock;
    this.privacyTv = privacyTv;
    this.subscribeOneMonth = subscribeOneMonth;
    this.subscribeSixMonth = subscribeSixMonth;
    this.subscribeTwelfthMonth = subscribeTwelfthMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only shapes layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // The eleven lookups follow field order and stop at the first null; for example, if
    // continue_button and dialog_cont exist but get_ci_active does not, the exception names
    // get_ci_active and the remaining eight ids are never searched.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dialog_cont;
      LinearLayout dialogCont = ViewBindings.findChildViewById(rootView, id);
      if (dialogCont == null) {
        break missingId;
      }

      id = R.id.get_ci_active;
      TextView getCiActive = ViewBindings.findChildViewById(rootView, id);
      if (getCiActive == null) {
        break missingId;
      }

      id = R.id.nothanks_text;
      TextView nothanksText = ViewBindings.findChildViewById(rootView, id);
      if (nothanksText == null) {
        break missingId;
      }

      id = R.id.payment_pager;
      DisabledSwipeViewPager paymentPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentPager == null) {
        break missingId;
      }

      id = R.id.payment_tab_dots;
      TabLayout paymentTabDots = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabDots == null) {
        break missingId;
      }

      id = R.id.price_block;
      LinearLayout priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.subscribe_one_month;
      RelativeLayout subscribeOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOneMonth == null) {
        break missingId;
      }

      id = R.id.subscribe_six_month;
      RelativeLayout subscribeSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSixMonth == null) {
        break missingId;
      }

      id = R.id.subscribe_twelfth_month;
      RelativeLayout subscribeTwelfthMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTwelfthMonth == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a layout whose top view is another type fails here
      // with ClassCastException after all children were found.
      return new DialogPaymentBinding((RelativeLayout) rootView, continueButton, dialogCont,
          getCiActive, nothanksText, paymentPager, paymentTabDots, priceBlock, privacyTv,
          subscribeOneMonth, subscribeSixMonth, subscribeTwelfthMonth);
    }
    // getResourceName turns the numeric id into its full resource name, so the message states
    // which view was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
