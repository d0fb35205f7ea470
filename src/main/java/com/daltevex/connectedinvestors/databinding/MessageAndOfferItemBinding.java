/*
 * Wraps the message_and_offer_item layout, a CardView holding several TextViews, two ImageViews
 * and a RelativeLayout. bind resolves seven children by ID in the order author, author_photo,
 * date_of_msg, investor_name_char, investor_photo_block, msg_text, unread_messages. It stops at
 * the first one not found and throws a NullPointerException with that ID's resource name. On
 * success every public field is non-null, and dialogCardView is the root card itself rather than a
 * child. Both inflate overloads end in bind, so an inflated layout missing any of these IDs fails
 * at once.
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

public final class MessageAndOfferItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final TextView dateOfMsg;

  /**
   * The root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView dialogCardView;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final ImageView unreadMessages;

  /**
   * Private; reached only from bind, once every lookup has succeeded.
   */
  private MessageAndOfferItemBinding(@NonNull CardView rootView, @NonNull TextView author,
      @NonNull ImageView authorPhoto, @NonNull TextView dateOfMsg,
      @NonNull CardView dialogCardView, @NonNull TextView investorNameChar,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull TextView msgText,
      @NonNull ImageView unreadMessages) {
    this.rootView = rootView;
    this.author = author;
    this.authorPhoto = authorPhoto;
    this.dateOfMsg = dateOfMsg;
    this.dialogCardView = dialogCardView;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.msgText = msgText;
    this.unreadMessages = unreadMessages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAndOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAndOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root is added once, by
    // addView below. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.message_and_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAndOfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step records its ID before searching, so after break missingId, id still names the view
    // that was null.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_photo;
      ImageView authorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.date_of_msg;
      TextView dateOfMsg = ViewBindings.findChildViewById(rootView, id);
      if (dateOfMsg == null) {
        break missingId;
      }

      // Taken directly from the root, not searched for. The cast throws ClassCastException if the
      // root is not a CardView, and it runs after the first three lookups have passed.
      CardView card = (CardView) rootView;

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

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.unread_messages;
      ImageView unreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessages == null) {
        break missingId;
      }

      return new MessageAndOfferItemBinding((CardView) rootView, author, authorPhoto, dateOfMsg,
          card, investorNameChar, investorPhotoBlock, msgText, unreadMessages);
    }
    // For example, if only unread_messages is absent, all six earlier lookups succeed and the
    // message carries the resource name of R.id.unread_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
