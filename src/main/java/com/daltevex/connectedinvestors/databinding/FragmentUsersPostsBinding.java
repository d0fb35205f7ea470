/*
 * Binds the fragment_users_posts layout, whose root is a LinearLayout, to three typed fields: a
 * SwipeRefreshLayout, the nested toolbar binding and a RecyclerView. inflate creates the view tree
 * and delegates to bind. bind checks each child in order and builds the object only when all three
 * are found, throwing with the first missing id's resource name otherwise.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

@SuppressWarnings("unused")
public final class FragmentUsersPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final RecyclerView usersPostsRecyclerView;

  /**
   * Reached only from bind, once every child is known to be non-null.
   */
  private FragmentUsersPostsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull RecyclerView usersPostsRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.usersPostsRecyclerView = usersPostsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching is done separately, so the parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_users_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersPostsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups set id first, so the error path reports exactly the view that failed, e.g.
    // users_posts_recycler_view when the refresh layout and toolbar exist.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs the toolbar's own lookups before the recycler view is checked; a later failure
      // discards it.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.users_posts_recycler_view;
      RecyclerView usersPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersPostsRecyclerView == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a LinearLayout throws
      // ClassCastException after all lookups pass.
      return new FragmentUsersPostsBinding((LinearLayout) rootView, swipeRefreshLayout,
          binding_toolbar, usersPostsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
