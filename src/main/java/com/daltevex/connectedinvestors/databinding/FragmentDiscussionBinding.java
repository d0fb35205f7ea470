/*
 * Wraps the inflated discussion screen layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind resolves eleven children under that root in a fixed order, builds a
 * ToolbarLayoutBinding from the toolbar view, and only then calls the private constructor. No
 * other path creates an instance, so every field a caller sees is non-null and stays fixed for the
 * object's life. getRoot returns the CoordinatorLayout at the top of the tree, which is what a
 * caller attaches or uses as its content view.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * View binding for the <code>fragment_discussion</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentDiscussionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract hands back the
   * concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeReply;

  @NonNull
  public final EditText compose;

  @NonNull
  public final RelativeLayout containerCompose;

  @NonNull
  public final RelativeLayout containerReply;

  @NonNull
  public final RecyclerView discussionsMessagesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView replyImgContainer;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding built from the view with id toolbar, so that view's own children are reached
   * through this object and not through fields of this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so bind is the only caller; it stores references without checking them and relies on
   * bind having rejected every null first.
   */
  private FragmentDiscussionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeReply, @NonNull EditText compose,
      @NonNull RelativeLayout containerCompose, @NonNull RelativeLayout containerReply,
      @NonNull RecyclerView discussionsMessagesList, @NonNull ProgressBar progressBar,
      @NonNull ImageView replyImgContainer, @NonNull TextView replyText, @NonNull ImageButton send,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.closeReply = closeReply;
    this.compose = compose;
    this.containerCompose = containerCompose;
    this.containerReply = containerReply;
    this.discussionsMessagesList = discussionsMessagesList;
    this.progressBar = progressBar;
    this.replyImgContainer = replyImgContainer;
    this.replyText = replyText;
    this.send = send;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to derive layout params for the root
    // from; use the three-argument form when the root's layout attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attachment is forced off here. As a
    // result this call returns the layout root, not the parent, and bind always receives the root;
    // when attachToParent is true the root is added explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root CoordinatorLayout, because it is cast when the instance is
   * built. Another root type throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static FragmentDiscussionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id still names the view that was
      // not found.
      id = R.id.close_reply;
      ImageView closeReply = ViewBindings.findChildViewById(rootView, id);
      if (closeReply == null) {
        break missingId;
      }

      id = R.id.compose;
      EditText compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.container_compose;
      RelativeLayout containerCompose = ViewBindings.findChildViewById(rootView, id);
      if (containerCompose == null) {
        break missingId;
      }

      id = R.id.container_reply;
      RelativeLayout containerReply = ViewBindings.findChildViewById(rootView, id);
      if (containerReply == null) {
        break missingId;
      }

      id = R.id.discussions_messages_list;
      RecyclerView discussionsMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (discussionsMessagesList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_img_container;
      ImageView replyImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyImgContainer == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to ToolbarLayoutBinding.bind, so the check on the
      // toolbar's type and contents belongs to that class, not to this one.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every other lookup here has succeeded; anything thrown inside the nested
      // bind propagates unchanged, before the constructor is reached.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentDiscussionBinding((CoordinatorLayout) rootView, closeReply, compose,
          containerCompose, containerReply, discussionsMessagesList, progressBar, replyImgContainer,
          replyText, send, swipeRefreshLayout, binding_toolbar);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // it into a package:type/entry string, so a missing send view gives a message ending in
    // ":id/send".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers get either a fully bound object or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
