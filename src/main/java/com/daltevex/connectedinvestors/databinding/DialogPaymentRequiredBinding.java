/*
 * Wraps the dialog_payment_required layout, giving typed access to its two text views used as
 * cancel and get-active actions plus the LinearLayout root. Both inflate overloads create the view
 * tree and pass it to bind, which must find both children by id before the binding exists.
 * Otherwise it throws with the name of the first missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogPaymentRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView getActiveButton;

  private DialogPaymentRequiredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView getActiveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.getActiveButton = getActiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_payment_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRequiredBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // cancel_button is checked before get_active_button, so if both are absent only cancel_button
    // appears in the exception message.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.get_active_button;
      TextView getActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (getActiveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type raises ClassCastException here rather
      // than the missing-view error.
      return new DialogPaymentRequiredBinding((LinearLayout) rootView, cancelButton, getActiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
