/*
 * Gives typed access to the three TextViews of the dialog_forum layout under a LinearLayout root.
 * inflate builds the tree and calls bind. bind finds each TextView by ID in body, close, title
 * order, returning a holder only when all three are present and throwing otherwise.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DialogForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forumDialogBody;

  @NonNull
  public final TextView forumDialogClose;

  @NonNull
  public final TextView forumDialogTitle;

  /**
   * Only stores the views bind already found; it performs no checks of its own.
   */
  private DialogForumBinding(@NonNull LinearLayout rootView, @NonNull TextView forumDialogBody,
      @NonNull TextView forumDialogClose, @NonNull TextView forumDialogTitle) {
    this.rootView = rootView;
    this.forumDialogBody = forumDialogBody;
    this.forumDialogClose = forumDialogClose;
    this.forumDialogTitle = forumDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes can be resolved against it. The third
    // argument stays false so the call returns this layout's root, not parent.
    View root = inflater.inflate(R.layout.dialog_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForumBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block replaces an if-chain: any failed lookup breaks out to the code after the
    // block, where id still names the view that was absent.
    missingId: {
      id = R.id.forum_dialog_body;
      TextView forumDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (forumDialogBody == null) {
        break missingId;
      }

      id = R.id.forum_dialog_close;
      TextView forumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (forumDialogClose == null) {
        break missingId;
      }

      id = R.id.forum_dialog_title;
      TextView forumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (forumDialogTitle == null) {
        break missingId;
      }

      return new DialogForumBinding((LinearLayout) rootView, forumDialogBody, forumDialogClose,
          forumDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
