/*
 * Binds R.layout.fragment_forum, whose root must be a RelativeLayout with five required views
 * under it: a search container, a CustomAutoCompleteTextView search field, a search ImageView, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind
 * looks up the five ids in alphabetical order and throws at the first missing one. Unlike the
 * other two bindings, it has no nested toolbar binding.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.discussionsforum.forum.CustomAutoCompleteTextView;

public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerForumSearch;

  /**
   * Typed as CustomAutoCompleteTextView. A plain AutoCompleteTextView under forum_search would
   * pass the null check in bind but fail the cast at assignment.
   */
  @NonNull
  public final CustomAutoCompleteTextView forumSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentForumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerForumSearch,
      @NonNull CustomAutoCompleteTextView forumSearch, @NonNull RecyclerView list,
      @NonNull ImageView searchImage, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.containerForumSearch = containerForumSearch;
    this.forumSearch = forumSearch;
    this.list = list;
    this.searchImage = searchImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params and no attachment, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that root stays the inflated layout root even when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.container_forum_search;
      // forum_search is found from rootView separately, so it may sit anywhere under rootView and
      // does not have to be inside container_forum_search.
      RelativeLayout containerForumSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerForumSearch == null) {
        break missingId;
      }

      id = R.id.forum_search;
      CustomAutoCompleteTextView forumSearch = ViewBindings.findChildViewById(rootView, id);
      if (forumSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only reached after all five views were found. The RelativeLayout cast on rootView is the
      // last check.
      return new FragmentForumBinding((RelativeLayout) rootView, containerForumSearch, forumSearch,
          list, searchImage, swipeRefreshLayout);
    }
    // For example, with search_image absent, id still holds R.id.search_image at this point,
    // giving a message ending in id/search_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
