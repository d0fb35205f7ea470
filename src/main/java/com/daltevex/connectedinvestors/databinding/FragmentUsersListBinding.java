/*
 * Binds the fragment_users_list layout, whose root is a FrameLayout, to typed fields: a
 * manage-areas button, a no-items label, a progress bar, the nested toolbar binding and a
 * RecyclerView. inflate creates the tree and calls bind. bind looks up each required child in
 * order and constructs the object only when all five are present, otherwise it throws naming the
 * first missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

@SuppressWarnings("unused")
public final class FragmentUsersListBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns that type, and bind's final cast requires the layout
   * root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button manageAreas;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RecyclerView usersListRecyclerView;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private FragmentUsersListBinding(@NonNull FrameLayout rootView, @NonNull Button manageAreas,
      @NonNull TextView noItems, @NonNull ProgressBar progressBar,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull RecyclerView usersListRecyclerView) {
    this.rootView = rootView;
    this.manageAreas = manageAreas;
    this.noItems = noItems;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.usersListRecyclerView = usersListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params for the root; attaching happens
    // only through the branch below.
    View root = inflater.inflate(R.layout.fragment_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was missing,
    // e.g. no_items when manage_areas exists but no_items does not.
    missingId: {
      id = R.id.manage_areas;
      Button manageAreas = ViewBindings.findChildViewById(rootView, id);
      if (manageAreas == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the RecyclerView is checked; if the list is missing, this
      // binding is thrown away with the error.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.users_list_recycler_view;
      RecyclerView usersListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersListRecyclerView == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every child was found, so a wrong root type
      // appears as ClassCastException at this point.
      return new FragmentUsersListBinding((FrameLayout) rootView, manageAreas, noItems, progressBar,
          binding_toolbar, usersListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that does not match this class, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
