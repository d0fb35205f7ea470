/*
 * Binds the fragment_code_verification layout, a RelativeLayout with a code EditText, a
 * LinearLayout held as continueButton, three text labels, a progress bar and an embedded toolbar.
 * inflate produces the tree and calls bind, which finds each id in order, wraps the toolbar view
 * in its own binding and only then constructs the object. The first missing id throws, so no field
 * is left unset.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeInput;

  /**
   * Held as a LinearLayout rather than a Button, so the view with id continue_button must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendLabel;

  /**
   * A nested binding, built by calling the toolbar binding's bind on the view found under id
   * toolbar.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentCodeVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText codeInput, @NonNull LinearLayout continueButton,
      @NonNull TextView errorLabel, @NonNull TextView label, @NonNull ProgressBar progressBar,
      @NonNull TextView resendLabel, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.continueButton = continueButton;
    this.errorLabel = errorLabel;
    this.label = label;
    this.progressBar = progressBar;
    this.resendLabel = resendLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below attaches the root only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeVerificationBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with the missing id set.
    int id;
    missingId: {
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LinearLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_label;
      TextView resendLabel = ViewBindings.findChildViewById(rootView, id);
      if (resendLabel == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so every other view is already known to be present when
      // its nested bind runs; a failure inside that bind surfaces from it rather than from this
      // method's message.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentCodeVerificationBinding((RelativeLayout) rootView, codeInput,
          continueButton, errorLabel, label, progressBar, resendLabel, binding_toolbar);
    }
    // The error names the resource in full. For example, a missing code_input reports
    // "com.daltevex.connectedinvestors:id/code_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
