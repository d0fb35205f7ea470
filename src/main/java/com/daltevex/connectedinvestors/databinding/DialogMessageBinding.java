/*
 * Gives typed access to the two TextViews of the dialog_message layout under a LinearLayout root.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * label_text and ok_button, and if either is missing it throws, naming the absent ID.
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

/**
 * Shares the ok_button ID with DialogImportantNoticeBinding but inflates dialog_message, so each
 * holder is tied to its own layout resource.
 */
public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView okButton;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new DialogMessageBinding((LinearLayout) rootView, labelText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
