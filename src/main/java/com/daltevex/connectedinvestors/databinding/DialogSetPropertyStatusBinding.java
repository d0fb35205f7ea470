/*
 * Wraps the dialog_set_property_status layout, holding the title and three choice text views
 * (available, sold, under contract) plus three divider views. Both inflate overloads produce the
 * view tree and hand it to bind. bind finds all seven children by id before building the binding,
 * so callers can attach listeners to each choice without null checks. getRoot returns the
 * RelativeLayout root to display.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogSetPropertyStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView available;

  /**
   * The divider fields are typed as plain View, so any view class under these ids satisfies the
   * assignment in bind, whereas the choice and title fields must be TextView.
   */
  @NonNull
  public final View firstHorizontalLine;

  @NonNull
  public final View secondHorizontalLine;

  @NonNull
  public final TextView sold;

  @NonNull
  public final View thirdHorizontalLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView underContract;

  private DialogSetPropertyStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView available, @NonNull View firstHorizontalLine,
      @NonNull View secondHorizontalLine, @NonNull TextView sold, @NonNull View thirdHorizontalLine,
      @NonNull TextView title, @NonNull TextView underContract) {
    this.rootView = rootView;
    this.available = available;
    this.firstHorizontalLine = firstHorizontalLine;
    this.secondHorizontalLine = secondHorizontalLine;
    this.sold = sold;
    this.thirdHorizontalLine = thirdHorizontalLine;
    this.title = title;
    this.underContract = underContract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPropertyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPropertyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching is requested, so parent only supplies layout
    // parameters; the single attach is the addView call below.
    View root = inflater.inflate(R.layout.dialog_set_property_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPropertyStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups follow alphabetical id order, not the order on screen: available, the first and
    // second lines, sold, the third line, title, under_contract. If, say, sold is absent, the
    // message names sold and the last three ids are never searched.
    missingId: {
      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.first_horizontal_line;
      View firstHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (firstHorizontalLine == null) {
        break missingId;
      }

      id = R.id.second_horizontal_line;
      View secondHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (secondHorizontalLine == null) {
        break missingId;
      }

      id = R.id.sold;
      TextView sold = ViewBindings.findChildViewById(rootView, id);
      if (sold == null) {
        break missingId;
      }

      id = R.id.third_horizontal_line;
      View thirdHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdHorizontalLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.under_contract;
      TextView underContract = ViewBindings.findChildViewById(rootView, id);
      if (underContract == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type causes ClassCastException here after
      // all seven children were found.
      return new DialogSetPropertyStatusBinding((RelativeLayout) rootView, available,
          firstHorizontalLine, secondHorizontalLine, sold, thirdHorizontalLine, title,
          underContract);
    }
    // getResourceName turns the numeric id into its full resource name so the exception shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
