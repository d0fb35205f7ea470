/*
 * Gives typed access to the dialog_group_member_error layout, a LinearLayout root with three
 * TextViews. The inflate overloads create the views and forward the root to bind. bind resolves
 * the IDs cancel_button, join_group_button and title in that order and throws as soon as one is
 * missing.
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
 * Once built, the holder's public final fields cannot be reassigned, so callers can keep the
 * holder instead of repeating lookups.
 */
public final class DialogGroupMemberErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView joinGroupButton;

  @NonNull
  public final TextView title;

  private DialogGroupMemberErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView joinGroupButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.joinGroupButton = joinGroupButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupMemberErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupMemberErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_group_member_error, parent, false);
    if (attachToParent) {
      // Runs only after inflation succeeds; addView places the root after parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupMemberErrorBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.join_group_button;
      TextView joinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupButton == null) {
        break missingId;
      }

      // The title ID is also used by dialog_add_property_confirm; here it must resolve to a
      // TextView under this root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGroupMemberErrorBinding((LinearLayout) rootView, cancelButton,
          joinGroupButton, title);
    }
    // getResourceName turns the int constant back into its full resource name, so the message
    // shows a readable ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
