/*
 * Gives typed access to the dialog_add_phone_number layout: a LinearLayout root with three
 * TextViews and an EditText. inflate produces the views and delegates to bind. bind checks for
 * each required child in the order the fields are declared and builds the holder only after all
 * are found. A missing child ends the lookup at once with an exception naming it, so a partly
 * filled holder is never returned.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Fields are final and set only by the private constructor, so a holder always refers to the same
 * view instances it was bound to.
 */
public final class DialogAddPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhoneNumberDialogClose;

  @NonNull
  public final TextView addPhoneNumberDialogOk;

  @NonNull
  public final TextView forumDialogTitle;

  @NonNull
  public final EditText phoneNumberInput;

  private DialogAddPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPhoneNumberDialogClose, @NonNull TextView addPhoneNumberDialogOk,
      @NonNull TextView forumDialogTitle, @NonNull EditText phoneNumberInput) {
    this.rootView = rootView;
    this.addPhoneNumberDialogClose = addPhoneNumberDialogClose;
    this.addPhoneNumberDialogOk = addPhoneNumberDialogOk;
    this.forumDialogTitle = forumDialogTitle;
    this.phoneNumberInput = phoneNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPhoneNumberBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_phone_number_dialog_close;
      TextView addPhoneNumberDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumberDialogClose == null) {
        break missingId;
      }

      id = R.id.add_phone_number_dialog_ok;
      TextView addPhoneNumberDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumberDialogOk == null) {
        break missingId;
      }

      // R.id.forum_dialog_title is the same constant used by the location and forum dialogs. bind
      // only requires that this layout contains some view with that ID, not one unique to this
      // dialog.
      id = R.id.forum_dialog_title;
      TextView forumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumDialogTitle == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example if bind
      // is handed a root of some other type.
      return new DialogAddPhoneNumberBinding((LinearLayout) rootView, addPhoneNumberDialogClose,
          addPhoneNumberDialogOk, forumDialogTitle, phoneNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
