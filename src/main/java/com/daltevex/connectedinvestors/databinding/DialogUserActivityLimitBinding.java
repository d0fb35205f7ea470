/*
 * Wraps the dialog_user_activity_limit layout, giving typed access to a buy-subscription Button
 * and a cancel text view under a LinearLayout root. Both inflate overloads inflate the layout and
 * delegate to bind. bind builds the binding only after both ids resolve, and otherwise throws
 * naming the first missing one.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogUserActivityLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button rather than TextView, so the view under buy_subscription_button must be a
   * Button or its subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Button buySubscriptionButton;

  @NonNull
  public final TextView cancelButton;

  private DialogUserActivityLimitBinding(@NonNull LinearLayout rootView,
      @NonNull Button buySubscriptionButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.buySubscriptionButton = buySubscriptionButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActivityLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserActivityLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_user_activity_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserActivityLimitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // buy_subscription_button is checked before cancel_button, so a layout missing both reports
    // buy_subscription_button only.
    missingId: {
      id = R.id.buy_subscription_button;
      Button buySubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type causes ClassCastException here after
      // both children were found.
      return new DialogUserActivityLimitBinding((LinearLayout) rootView, buySubscriptionButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
