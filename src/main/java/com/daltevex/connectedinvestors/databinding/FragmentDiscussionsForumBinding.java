/*
 * Binds the forum layout, whose RelativeLayout root holds an app bar, a tab layout, a toolbar, a
 * trial label and a DisabledSwipeViewPager. inflate inflates the layout and passes the root to
 * bind. bind finds five children by id and returns an instance only if all are present; otherwise
 * it throws, naming the first missing id. The toolbar is wrapped in a ToolbarLayoutFeedTypeBinding
 * in the middle of that sequence, so its binding exists before the label and the pager are
 * checked.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;

/**
 * View binding for the <code>fragment_discussions_forum</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentDiscussionsForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutDiscussionsForum;

  @NonNull
  public final TabLayout tabLayoutDiscussionsForum;

  @NonNull
  public final ToolbarLayoutFeedTypeBinding toolbar;

  @NonNull
  public final TextView trialLabel;

  /**
   * Resolved as DisabledSwipeViewPager, so the view with this id must be an instance of that
   * class; a different class fails with ClassCastException during bind.
   */
  @NonNull
  public final DisabledSwipeViewPager viewPagerDiscussionsForum;

  /**
   * Called only by bind, once all five lookups have returned non-null views.
   */
  private FragmentDiscussionsForumBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutDiscussionsForum,
      @NonNull TabLayout tabLayoutDiscussionsForum, @NonNull ToolbarLayoutFeedTypeBinding toolbar,
      @NonNull TextView trialLabel, @NonNull DisabledSwipeViewPager viewPagerDiscussionsForum) {
    this.rootView = rootView;
    this.appBarLayoutDiscussionsForum = appBarLayoutDiscussionsForum;
    this.tabLayoutDiscussionsForum = tabLayoutDiscussionsForum;
    this.toolbar = toolbar;
    this.trialLabel = trialLabel;
    this.viewPagerDiscussionsForum = viewPagerDiscussionsForum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsForumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the layout root comes back; when requested, addView attaches it
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_discussions_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast when the instance is built.
   */
  @NonNull
  public static FragmentDiscussionsForumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.app_bar_layout_discussions_forum;
      AppBarLayout appBarLayoutDiscussionsForum = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutDiscussionsForum == null) {
        break missingId;
      }

      id = R.id.tab_layout_discussions_forum;
      TabLayout tabLayoutDiscussionsForum = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDiscussionsForum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before trialLabel and the pager are looked up. A failure inside the nested bind
      // therefore surfaces before those ids are checked, and a missing trialLabel discards this
      // toolbar binding, which has already been built.
      ToolbarLayoutFeedTypeBinding binding_toolbar = ToolbarLayoutFeedTypeBinding.bind(toolbar);

      // This id is spelled trialLabel, not in the snake case of its neighbours, so the layout must
      // use that exact spelling.
      id = R.id.trialLabel;
      TextView trialLabel = ViewBindings.findChildViewById(rootView, id);
      if (trialLabel == null) {
        break missingId;
      }

      id = R.id.view_pager_discussions_forum;
      DisabledSwipeViewPager viewPagerDiscussionsForum = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDiscussionsForum == null) {
        break missingId;
      }

      return new FragmentDiscussionsForumBinding((RelativeLayout) rootView,
          appBarLayoutDiscussionsForum, tabLayoutDiscussionsForum, binding_toolbar, trialLabel,
          viewPagerDiscussionsForum);
    }
    // Reached only through a break; a missing pager, for example, gives a message ending in
    // ":id/view_pager_discussions_forum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
