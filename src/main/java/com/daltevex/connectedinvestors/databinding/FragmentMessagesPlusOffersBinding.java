/*
 * Gives typed references to the views of R.layout.fragment_messages_plus_offers: a RecyclerView, a
 * SwipeRefreshLayout and the root RelativeLayout. inflate builds the tree and passes the root to
 * bind. bind looks up the list and the refresh layout by id and reuses the root itself as
 * recyclerViewContainer. Either both lookups succeed and a binding is returned, or a
 * NullPointerException names the missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentMessagesPlusOffersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * This is always the same object as rootView, so changes made through it affect what getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout recyclerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMessagesPlusOffersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list, @NonNull RelativeLayout recyclerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.recyclerViewContainer = recyclerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesPlusOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is never passed to the inflater; the root is added to parent by hand when
   * attachToParent is true, and that throws if parent is null.
   */
  @NonNull
  public static FragmentMessagesPlusOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messages_plus_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesPlusOffersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No id lookup is done here: the root is cast and reused. That throws a ClassCastException
      // if the layout's root is not a RelativeLayout, before the swipe refresh lookup runs.
      RelativeLayout recyclerViewContainer = (RelativeLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMessagesPlusOffersBinding((RelativeLayout) rootView, list,
          recyclerViewContainer, swipeRefreshLayout);
    }
    // This is reached only through a break, so id is either R.id.list or
    // R.id.swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
