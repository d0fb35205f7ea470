/*
 * Binds the discussion_item layout to typed fields so callers can reach its views without looking
 * each one up again. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes a view that already holds the layout straight to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. Otherwise it hands every view to the private constructor.
 * The object holds only final references, so it stays tied to the one view tree it was built from.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class DiscussionItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object as discussionCardView, because
   * bind passes the root cast to CardView for both.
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
  public final ImageView comment;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView description;

  /**
   * Filled by casting the root itself rather than by a child lookup, so it always equals what
   * getRoot returns.
   */
  @NonNull
  public final CardView discussionCardView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final ImageView ivMoreReport;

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

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The
   * parameters are positional and many share a type, so swapping two TextView arguments would
   * still compile but would bind the wrong views.
   */
  private DiscussionItemBinding(@NonNull CardView rootView, @NonNull RelativeLayout actionsLayout,
      @NonNull TextView authorBy, @NonNull TextView authorLocation, @NonNull ImageView comment,
      @NonNull TextView commentsCount, @NonNull ImageView delete, @NonNull TextView description,
      @NonNull CardView discussionCardView, @NonNull ImageView img,
      @NonNull TextView investorNameChar, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull ImageView ivMoreReport, @NonNull ImageView like, @NonNull TextView likesCount,
      @NonNull RelativeLayout listItem, @NonNull TextView shareTv, @NonNull TextView timeAgo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.authorBy = authorBy;
    this.authorLocation = authorLocation;
    this.comment = comment;
    this.commentsCount = commentsCount;
    this.delete = delete;
    this.description = description;
    this.discussionCardView = discussionCardView;
    this.img = img;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.ivMoreReport = ivMoreReport;
    this.like = like;
    this.likesCount = likesCount;
    this.listItem = listItem;
    this.shareTv = shareTv;
    this.timeAgo = timeAgo;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not resolve the layout root's layout parameters
   * against any container.
   */
  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // attaching the view. The returned value is then the inflated root, not the parent, which is
    // what bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.discussion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout. The root must be a CardView, or the casts
   * further down throw ClassCastException.
   */
  @NonNull
  public static DiscussionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the absent
    // view. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.actions_layout;
      // The lookup's return type is inferred from the variable. A view with the right id but a
      // different class therefore fails here with ClassCastException instead of reaching the null
      // check.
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

      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comments_count;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than searched for among the children.
      CardView discussionCardView = (CardView) rootView;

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

      id = R.id.iv_more_report;
      ImageView ivMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreReport == null) {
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

      // Reached only when all seventeen child lookups returned views. The root is passed twice, as
      // rootView and as discussionCardView.
      return new DiscussionItemBinding((CardView) rootView, actionsLayout, authorBy, authorLocation,
          comment, commentsCount, delete, description, discussionCardView, img, investorNameChar,
          investorPhotoBlock, ivMoreReport, like, likesCount, listItem, shareTv, timeAgo, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout id. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
