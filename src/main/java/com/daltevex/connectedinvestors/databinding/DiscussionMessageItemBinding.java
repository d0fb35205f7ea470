/*
 * Binds the discussion_message_item layout's views to typed, final fields that are filled once.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and then call bind. bind can also be called directly on a view that already holds the layout. It
 * resolves sixteen children by id in a fixed order and reuses the root card as the container
 * field. If any child is absent it throws, naming the first missing id; otherwise every reference
 * is passed to the constructor in one step.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DiscussionMessageItemBinding implements ViewBinding {
  /**
   * Backs getRoot. bind supplies the same CardView object for discussionMessageContainer, so both
   * references point at one view.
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
  public final ImageView delete;

  /**
   * Not searched for: bind assigns the root cast to CardView, so a root of any other class fails
   * the cast with ClassCastException.
   */
  @NonNull
  public final CardView discussionMessageContainer;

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
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout personLayout;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView replyingTo;

  @NonNull
  public final TextView timeAgo;

  private DiscussionMessageItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actionsLayout, @NonNull TextView authorBy,
      @NonNull TextView authorLocation, @NonNull ImageView delete,
      @NonNull CardView discussionMessageContainer, @NonNull ImageView img,
      @NonNull TextView investorNameChar, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull ImageView like, @NonNull TextView likesCount, @NonNull LinearLayout linear,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageText,
      @NonNull RelativeLayout personLayout, @NonNull TextView reply, @NonNull TextView replyingTo,
      @NonNull TextView timeAgo) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.authorBy = authorBy;
    this.authorLocation = authorLocation;
    this.delete = delete;
    this.discussionMessageContainer = discussionMessageContainer;
    this.img = img;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.like = like;
    this.likesCount = likesCount;
    this.linear = linear;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.personLayout = personLayout;
    this.reply = reply;
    this.replyingTo = replyingTo;
    this.timeAgo = timeAgo;
  }

  /**
   * Returns the top-level card of this item, the view a caller adds to or shows in a container.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment. The view comes
   * back detached, and its root layout parameters are not resolved against a container.
   */
  @NonNull
  public static DiscussionMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since parent.addView is then called on it.
   */
  @NonNull
  public static DiscussionMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent.
    // bind depends on that, and the attach request is honoured by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.discussion_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated from this layout by any means. Lookups run in field order, and the
   * first one that returns null ends the block.
   */
  @NonNull
  public static DiscussionMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Assigning id before every lookup means that, after a break, id holds the id of the child
    // that was not found. The code after the block uses it to build the message.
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

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Placed between the lookups for delete and img, it runs no lookup and cannot break the
      // block. Its only failure is a ClassCastException if the root is not a CardView.
      CardView discussionMessageContainer = (CardView) rootView;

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

      id = R.id.linear;
      // The declared type drives the inferred cast. If the view under this id is not a
      // LinearLayout, the assignment throws ClassCastException and no missing-id message is
      // produced.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.person_layout;
      RelativeLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replying_to;
      TextView replyingTo = ViewBindings.findChildViewById(rootView, id);
      if (replyingTo == null) {
        break missingId;
      }

      id = R.id.time_ago;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // Only reached when no lookup broke out of the block. The root appears both as rootView and
      // as discussionMessageContainer.
      return new DiscussionMessageItemBinding((CardView) rootView, actionsLayout, authorBy,
          authorLocation, delete, discussionMessageContainer, img, investorNameChar,
          investorPhotoBlock, like, likesCount, linear, messageLayout, messageText, personLayout,
          reply, replyingTo, timeAgo);
    }
    // Resolves the stored id to its full resource name for the error text. An id these resources
    // do not know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required child. For example, if message_text were absent, the
    // message would end with that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
