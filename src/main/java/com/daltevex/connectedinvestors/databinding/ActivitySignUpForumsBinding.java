/*
 * Binds the forum selection step of sign-up: a RecyclerView, a ProgressBar, a TextView and a
 * continue Button inside a RelativeLayout root. Callers inflate through either overload or bind an
 * existing root. bind checks the four ids in order and throws on the first one absent, so any
 * binding it returns has every field set.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ActivitySignUpForumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RecyclerView itself is held; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView forumList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectForumText;

  @NonNull
  public final Button signUpForumListContinueButton;

  private ActivitySignUpForumsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView forumList, @NonNull ProgressBar progressBar,
      @NonNull TextView selectForumText, @NonNull Button signUpForumListContinueButton) {
    this.rootView = rootView;
    this.forumList = forumList;
    this.progressBar = progressBar;
    this.selectForumText = selectForumText;
    this.signUpForumListContinueButton = signUpForumListContinueButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpForumsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout alone until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpForumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives this layout's root; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sign_up_forums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * R.id.progress_bar is also used by other layouts here, but the lookup is confined to views
   * under rootView, so only this layout's bar is found.
   */
  @NonNull
  public static ActivitySignUpForumsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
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

      id = R.id.select_forum_text;
      TextView selectForumText = ViewBindings.findChildViewById(rootView, id);
      if (selectForumText == null) {
        break missingId;
      }

      id = R.id.sign_up_forum_list_continue_button;
      Button signUpForumListContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpForumListContinueButton == null) {
        break missingId;
      }

      return new ActivitySignUpForumsBinding((RelativeLayout) rootView, forumList, progressBar,
          selectForumText, signUpForumListContinueButton);
    }
    // getResourceName gives the package-qualified name, so a missing continue button is reported
    // as id/sign_up_forum_list_continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
