/*
 * Wraps the dialog_navigation_menu layout so callers reach its three text views through typed
 * final fields instead of repeated id lookups. Both inflate overloads lead into bind, which finds
 * each required child by id in a fixed order and builds the binding only when every one is found.
 * The LinearLayout root is held privately and returned by getRoot, so a caller displays that view
 * and reads or sets text through the fields.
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

public final class DialogNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTourTv;

  @NonNull
  public final TextView tourBody;

  @NonNull
  public final TextView tourTitle;

  private DialogNavigationMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView endTourTv,
      @NonNull TextView tourBody, @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.endTourTv = endTourTv;
    this.tourBody = tourBody;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when the caller asked to attach, so parent only supplies
    // layout parameters here; the one attach happens through addView below.
    View root = inflater.inflate(R.layout.dialog_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first absent id: with end_tour_tv present but
    // tour_body absent, id still holds tour_body when the break runs, and tour_title is never
    // searched.
    missingId: {
      id = R.id.end_tour_tv;
      TextView endTourTv = ViewBindings.findChildViewById(rootView, id);
      if (endTourTv == null) {
        break missingId;
      }

      id = R.id.tour_body;
      TextView tourBody = ViewBindings.findChildViewById(rootView, id);
      if (tourBody == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new DialogNavigationMenuBinding((LinearLayout) rootView, endTourTv, tourBody,
          tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
