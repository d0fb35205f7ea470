/*
 * Gives typed access to the six child views of the dialog_add_property_confirm layout, whose root
 * is a RelativeLayout: four TextViews, a ProgressBar and a Spinner. Both inflate forms build the
 * tree from the layout resource and then call bind. bind resolves the six IDs one after another
 * and constructs the holder only when every lookup succeeds. bind can also be called directly on a
 * root inflated elsewhere, as long as it is a RelativeLayout containing all six IDs.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogAddPropertyConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner relationshipToPropertySpinner;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to obtain a holder is through bind, which ensures none of the six
   * arguments is null.
   */
  private DialogAddPropertyConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
      @NonNull TextView confirm, @NonNull ProgressBar progressBar,
      @NonNull Spinner relationshipToPropertySpinner, @NonNull TextView termsAndConditions,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.progressBar = progressBar;
    this.relationshipToPropertySpinner = relationshipToPropertySpinner;
    this.termsAndConditions = termsAndConditions;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPropertyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPropertyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return parent instead of the layout's root.
    // Inflating detached and adding the view afterwards keeps root as this layout's top view,
    // which bind casts.
    View root = inflater.inflate(R.layout.dialog_add_property_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPropertyConfirmBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each step below overwrites id before its lookup, so at any break id identifies exactly the
    // view that was missing.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relationship_to_property_spinner;
      Spinner relationshipToPropertySpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationshipToPropertySpinner == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // title is checked last. If the five earlier views are present and this one is absent, the
      // exception names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAddPropertyConfirmBinding((RelativeLayout) rootView, back, confirm,
          progressBar, relationshipToPropertySpinner, termsAndConditions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
