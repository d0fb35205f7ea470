/*
 * Wraps the dialog_user_activate layout, exposing a close text view, an i-dont-see-mail text view
 * and a ProgressBar, with a LinearLayout root returned by getRoot. Both inflate overloads create
 * the view tree and pass it to bind. bind requires all three ids to resolve, in field order,
 * before the private constructor runs. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogUserActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView iDontSeeMailButton;

  /**
   * Typed as ProgressBar, so the view under progress_bar must be a ProgressBar or its subclass, or
   * the assignment in bind raises ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  private DialogUserActivateBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView iDontSeeMailButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iDontSeeMailButton = iDontSeeMailButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_user_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserActivateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Order is close_button, i_dont_see_mail_button, then progress_bar; with only progress_bar
    // absent, both text views are found first and the message names progress_bar.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.i_dont_see_mail_button;
      TextView iDontSeeMailButton = ViewBindings.findChildViewById(rootView, id);
      if (iDontSeeMailButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type causes ClassCastException here rather
      // than the missing-view error.
      return new DialogUserActivateBinding((LinearLayout) rootView, closeButton, iDontSeeMailButton,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
