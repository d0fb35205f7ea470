/*
 * Wraps the dialog_pin_free_modal layout, exposing its getStarted and label text views and
 * returning its ConstraintLayout root through getRoot. Both inflate overloads turn the layout into
 * views and pass the result to bind. bind resolves both children by id and throws with the first
 * missing id's name, so a binding is only built when every field can be set.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogPinFreeModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getStarted;

  @NonNull
  public final TextView label;

  private DialogPinFreeModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getStarted, @NonNull TextView label) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinFreeModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinFreeModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_pin_free_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinFreeModalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // get_started is searched before label; if get_started is absent, label is never looked up and
    // the message names get_started.
    missingId: {
      id = R.id.get_started;
      TextView getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another top view type causes ClassCastException here
      // after both children were found.
      return new DialogPinFreeModalBinding((ConstraintLayout) rootView, getStarted, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
