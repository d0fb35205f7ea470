/*
 * Wraps the dialog_search_across_dialogs layout, giving typed access to a search EditText and its
 * Button, with a RelativeLayout root returned by getRoot. Both inflate overloads inflate the
 * layout and delegate to bind. bind requires both ids to resolve before it constructs the binding,
 * and otherwise reports the first missing one in a NullPointerException.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogSearchAcrossDialogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText searchEt;

  private DialogSearchAcrossDialogsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button searchBtn, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.searchBtn = searchBtn;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchAcrossDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchAcrossDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_search_across_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchAcrossDialogsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // search_btn is checked before search_et, so a layout missing both reports search_btn only.
    missingId: {
      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type causes ClassCastException here
      // instead of the missing-view error.
      return new DialogSearchAcrossDialogsBinding((RelativeLayout) rootView, searchBtn, searchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
