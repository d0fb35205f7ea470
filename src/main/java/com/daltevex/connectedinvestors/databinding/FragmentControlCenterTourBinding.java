/*
 * Gives typed, non-null access to four child views of the fragment_control_center_tour layout,
 * whose root is a LinearLayout: a button, two text views and a toolbar wrapped in a nested
 * ToolbarLayoutBinding. The inflate overloads inflate the layout and pass its root to bind, which
 * checks the IDs in order and builds the instance only when every one is found.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentControlCenterTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextTv;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tourBody;

  @NonNull
  public final TextView tourTitle;

  private FragmentControlCenterTourBinding(@NonNull LinearLayout rootView, @NonNull Button nextTv,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tourBody,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.toolbar = toolbar;
    this.tourBody = tourBody;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlCenterTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlCenterTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root bind needs rather than
    // parent; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_control_center_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlCenterTourBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // IDs are checked as next_tv, toolbar, tour_body, tour_title; for example, with toolbar and
      // tour_title both missing, the error names toolbar.
      id = R.id.next_tv;
      Button nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before tour_body and tour_title are checked, so if either is missing this nested
      // binding is discarded and bind throws for that ID.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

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

      // The cast requires the bound root itself to be a LinearLayout, otherwise
      // ClassCastException.
      return new FragmentControlCenterTourBinding((LinearLayout) rootView, nextTv, binding_toolbar,
          tourBody, tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
