/*
 * Binds the discussion_message_title_item layout to typed fields, including a WebView and its
 * surrounding RelativeLayout. Inflation goes through either inflate overload, which inflates
 * detached, attaches only on request and then calls bind. bind checks fifteen required children
 * one by one in a fixed order and uses the root card as a field of its own. A missing child ends
 * binding with an exception that names its id; otherwise the constructor stores every reference.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DiscussionMessageTitleItemBinding implements ViewBinding {
  /**
   * The same CardView that bind also stores as discussionTitleMessage. getRoot exposes it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actionsLayout;

  @NonNull
  public final TextView authorBy;

  @NonNull
  public final TextView authorLocation;

  @NonNull
  public final TextView description;

  /**
   * Equal to the root: bind casts the root view to CardView instead of searching the children for
   * it.
   */
  @NonNull
  public final CardView discussionTitleMessage;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final RelativeLayout listItem;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout youtubeVideoContainer;

  @NonNull
  public final WebView youtubeVideoWebView;

  /**
   * Invoked only from bind, after all lookups have succeeded. Adding a view means extending this
   * parameter list, the matching field and the argument order in bind together.
   */
  private DiscussionMessageTitleItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actionsLayout, @NonNull TextView authorBy,
      @NonNull TextView authorLocation, @NonNull TextView description,
      @NonNull CardView discussionTitleMessage, @NonNull ImageView img,
      @NonNull TextView investorNameChar, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull ImageView like, @NonNull TextView likesCount, @NonNull RelativeLayout listItem,
      @NonNull TextView shareTv, @NonNull TextView timeAgo, @NonNull TextView title,
      @NonNull RelativeLayout youtubeVideoContainer, @NonNull WebView youtubeVideoWebView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.authorBy = authorBy;
    this.authorLocation = authorLocation;
    this.description = description;
    this.discussionTitleMessage = discussionTitleMessage;
    this.img = img;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.like = like;
    this.likesCount = likesCount;
    this.listItem = listItem;
    this.shareTv = shareTv;
    this.timeAgo = timeAgo;
    this.title = title;
    this.youtubeVideoContainer = youtubeVideoContainer;
    this.youtubeVideoWebView = youtubeVideoWebView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller receives a detached view tree.
   */
  @NonNull
  public static DiscussionMessageTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent set to true ends in a NullPointerException from the
   * addView call.
   */
  @NonNull
  public static DiscussionMessageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, so bind
    // searches the right view. Layout parameters still come from parent when one is given.
    View root = inflater.inflate(R.layout.discussion_message_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView for the cast further down. Each child is resolved by id, and the
   * first one that is missing stops the process.
   */
  @NonNull
  public static DiscussionMessageTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is updated before each lookup, breaking out leaves it set to the id that returned
    // null, and the code after the block reads it.
    missingId: {
      id = R.id.actions_layout;
      RelativeLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.author_by;
      TextView authorBy = ViewBindings.findChildViewById(rootView, id);
      if (authorBy == null) {
        break missingId;
      }

      id = R.id.author_location;
      TextView authorLocation = ViewBindings.findChildViewById(rootView, id);
      if (authorLocation == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Uses the root directly. Nothing is looked up, so this step never breaks the block.
      CardView discussionTitleMessage = (CardView) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.investor_name_char;
      TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
      if (investorNameChar == null) {
        break missingId;
      }

      id = R.id.investor_photo_block;
      RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (investorPhotoBlock == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.list_item;
      RelativeLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_ago;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.youtube_video_container;
      RelativeLayout youtubeVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoContainer == null) {
        break missingId;
      }

      id = R.id.youtube_video_web_view;
      // The inferred type is WebView. A view under this id of another class throws
      // ClassCastException here rather than being reported as missing.
      WebView youtubeVideoWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoWebView == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups returned views. rootView and discussionTitleMessage
      // receive the same object.
      return new DiscussionMessageTitleItemBinding((CardView) rootView, actionsLayout, authorBy,
          authorLocation, description, discussionTitleMessage, img, investorNameChar,
          investorPhotoBlock, like, likesCount, listItem, shareTv, timeAgo, title,
          youtubeVideoContainer, youtubeVideoWebView);
    }
    // The stored id is converted into its full resource name so the error shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
