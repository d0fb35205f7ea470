/*
 * Wraps the views of the fragment_properties_list layout so that callers reach them through typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child by id, binds the included toolbar with its own
 * binding class, and passes everything to the private constructor. Instances therefore come only
 * from bind, and every field is fixed once it is set.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentPropertiesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The toolbar is held as a nested binding rather than a plain view, so its own children are
   * reached as fields of that object.
   */
  @NonNull
  public final ToolbarLayoutPropertiesTypeBinding toolbar;

  private FragmentPropertiesListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyList, @NonNull RecyclerView list, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarLayoutPropertiesTypeBinding toolbar) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.list = list;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertiesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and nothing attaches
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent; the
    // parent is passed only to build layout params. Attaching is done afterwards by addView, which
    // throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_properties_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertiesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_list;
      // Lookups run in a fixed order and stop at the first absent view, so only that one is named
      // in the exception even if later views are also missing.
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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
      // Binding the toolbar can itself throw if the included layout lacks one of its own required
      // views.
      ToolbarLayoutPropertiesTypeBinding binding_toolbar = ToolbarLayoutPropertiesTypeBinding.bind(toolbar);

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException instead of the missing-id error.
      return new FragmentPropertiesListBinding((RelativeLayout) rootView, emptyList, list,
          progressBar, swipeRefreshLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
