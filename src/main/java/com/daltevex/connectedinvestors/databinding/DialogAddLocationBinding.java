/*
 * Gives typed access to the four child views of the dialog_add_location layout: a LinearLayout
 * root holding three TextViews and an AutoCompleteTextView. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves each child by ID in declaration order and returns
 * a holder only when all four exist; otherwise it throws. The holder is immutable once built.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogAddLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLocationDialogClose;

  @NonNull
  public final TextView addLocationDialogOk;

  @NonNull
  public final TextView forumDialogTitle;

  @NonNull
  public final AutoCompleteTextView locationAdd;

  private DialogAddLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addLocationDialogClose, @NonNull TextView addLocationDialogOk,
      @NonNull TextView forumDialogTitle, @NonNull AutoCompleteTextView locationAdd) {
    this.rootView = rootView;
    this.addLocationDialogClose = addLocationDialogClose;
    this.addLocationDialogOk = addLocationDialogOk;
    this.forumDialogTitle = forumDialogTitle;
    this.locationAdd = locationAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than plain View; it is the same object bind
    // received.
    return rootView;
  }

  @NonNull
  public static DialogAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root stays detached, and with no parent
    // its own layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_location, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLocationBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_location_dialog_close;
      TextView addLocationDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (addLocationDialogClose == null) {
        break missingId;
      }

      id = R.id.add_location_dialog_ok;
      TextView addLocationDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (addLocationDialogOk == null) {
        break missingId;
      }

      id = R.id.forum_dialog_title;
      TextView forumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumDialogTitle == null) {
        break missingId;
      }

      id = R.id.location_add;
      // The lookup searches beneath rootView, so a view with this ID nested at any depth satisfies
      // it. The AutoCompleteTextView type is enforced by the cast on assignment.
      AutoCompleteTextView locationAdd = ViewBindings.findChildViewById(rootView, id);
      if (locationAdd == null) {
        break missingId;
      }

      return new DialogAddLocationBinding((LinearLayout) rootView, addLocationDialogClose,
          addLocationDialogOk, forumDialogTitle, locationAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
