/*
 * Gives typed access to the views of the discussions list layout, whose root is a RelativeLayout.
 * The inflate overloads inflate that layout and pass its root to bind. bind looks up eight
 * children by id in a fixed order, wraps the toolbar view in a ToolbarLayoutFeedTypeBinding, and
 * only then builds the object through the private constructor. A missing child stops the sequence
 * and raises an exception naming that id, so a constructed instance always carries every view. The
 * fields are final, so one instance stays tied to a single inflated tree.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * View binding for the <code>fragment_discussions</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentDiscussionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView noDiscussionsTv;

  @NonNull
  public final ImageView notifIconLoading;

  /**
   * This field and progressBarForLoadingContainer are two distinct ProgressBar views, resolved
   * from the ids progress_bar and progress_bar_for_loading_container; changing one does not affect
   * the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarForLoadingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as ToolbarLayoutFeedTypeBinding rather than the ToolbarLayoutBinding used by the single
   * discussion screen, so the toolbar view here is bound by that other class.
   */
  @NonNull
  public final ToolbarLayoutFeedTypeBinding toolbar;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private FragmentDiscussionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list, @NonNull LinearLayout loadingContainer,
      @NonNull TextView noDiscussionsTv, @NonNull ImageView notifIconLoading,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarForLoadingContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarLayoutFeedTypeBinding toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.loadingContainer = loadingContainer;
    this.noDiscussionsTv = noDiscussionsTv;
    this.notifIconLoading = notifIconLoading;
    this.progressBar = progressBar;
    this.progressBarForLoadingContainer = progressBarForLoadingContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; callers that need the
    // root's layout_ attributes honoured must use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; attaching, when
    // requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root. rootView is cast to RelativeLayout when the instance is built,
   * and a different root type fails there with ClassCastException.
   */
  @NonNull
  public static FragmentDiscussionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // id is written before every lookup so that the failure branch can report exactly which view
      // was absent.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.no_discussions_tv;
      TextView noDiscussionsTv = ViewBindings.findChildViewById(rootView, id);
      if (noDiscussionsTv == null) {
        break missingId;
      }

      id = R.id.notif_icon_loading;
      ImageView notifIconLoading = ViewBindings.findChildViewById(rootView, id);
      if (notifIconLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_for_loading_container;
      ProgressBar progressBarForLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForLoadingContainer == null) {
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
      // Built only after its view is found; the toolbar field holds this binding, not the raw
      // toolbar view.
      ToolbarLayoutFeedTypeBinding binding_toolbar = ToolbarLayoutFeedTypeBinding.bind(toolbar);

      return new FragmentDiscussionsBinding((RelativeLayout) rootView, list, loadingContainer,
          noDiscussionsTv, notifIconLoading, progressBar, progressBarForLoadingContainer,
          swipeRefreshLayout, binding_toolbar);
    }
    // Reached only through a break; for example, a missing loading_container gives a message
    // ending in ":id/loading_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
