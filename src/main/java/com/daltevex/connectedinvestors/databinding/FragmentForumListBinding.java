package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_forum_list plus the nested toolbar binding. Every field is
 * set once in the constructor and none is null.
 */
@SuppressWarnings("unused")
public final class FragmentForumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView forumList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signUpForumListContinueButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentForumListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView forumList, @NonNull ProgressBar progressBar,
      @NonNull Button signUpForumListContinueButton, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.forumList = forumList;
    this.progressBar = progressBar;
    this.signUpForumListContinueButton = signUpForumListContinueButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.forum_list;
      RecyclerView forumList = ViewBindings.findChildViewById(rootView, id);
      if (forumList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_forum_list_continue_button;
      Button signUpForumListContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpForumListContinueButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentForumListBinding((RelativeLayout) rootView, forumList, progressBar,
          signUpForumListContinueButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
