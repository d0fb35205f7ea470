/*
 * Holds typed references to the views of the fragment_step6 layout, so callers reach the code
 * input, continue button, labels, progress bar and nested toolbar binding without repeated
 * lookups. The inflate methods build the view tree and hand it to bind. bind finds every required
 * child by id, binds the toolbar subtree through ToolbarLayoutBinding, and only then calls the
 * private constructor. A missing view makes bind throw instead of returning a partial object, so
 * every public field of a returned instance points into the tree it was bound to.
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

@SuppressWarnings("unused")
public final class FragmentStep6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeInput;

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
   * Nested binding for the included toolbar; the toolbar's own child views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every view
   * has been found.
   */
  private FragmentStep6Binding(@NonNull RelativeLayout rootView, @NonNull EditText codeInput,
      @NonNull LinearLayout continueButton, @NonNull TextView errorLabel, @NonNull TextView label,
      @NonNull ProgressBar progressBar, @NonNull TextView resendLabel,
      @NonNull ToolbarLayoutBinding toolbar) {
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

  @NonNull
  public static FragmentStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can give the root layout
    // params that suit that parent; the attaching itself is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep6Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before the lookup, so after a break the variable names exactly the
    // view that was not found. Views are checked in field order: with code_input present but
    // continue_button absent, the error names continue_button.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists; this nested bind runs its own lookups on that
      // subtree.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast is checked only here: a root that is not a RelativeLayout throws
      // ClassCastException even when all children were found.
      return new FragmentStep6Binding((RelativeLayout) rootView, codeInput, continueButton,
          errorLabel, label, progressBar, resendLabel, binding_toolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
