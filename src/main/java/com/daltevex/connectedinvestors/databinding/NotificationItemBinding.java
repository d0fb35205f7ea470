/*
 * Wraps the notification_item layout, a CardView with four ImageViews, three TextViews and a
 * RelativeLayout. bind looks up eight children by ID in the order icon_forum, investor_name_char,
 * notification_icon, notification_img_from, notification_message, photo_container, time_ago,
 * unread_notification. It throws a NullPointerException naming the first one absent. The root card
 * itself fills notificationListItem, so that field and getRoot return the same view. Both inflate
 * overloads inflate the layout and end in bind.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconForum;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView notificationImgFrom;

  /**
   * Same object as the root card, not a separate child view.
   */
  @NonNull
  public final CardView notificationListItem;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final ImageView unreadNotification;

  private NotificationItemBinding(@NonNull CardView rootView, @NonNull ImageView iconForum,
      @NonNull TextView investorNameChar, @NonNull ImageView notificationIcon,
      @NonNull ImageView notificationImgFrom, @NonNull CardView notificationListItem,
      @NonNull TextView notificationMessage, @NonNull RelativeLayout photoContainer,
      @NonNull TextView timeAgo, @NonNull ImageView unreadNotification) {
    this.rootView = rootView;
    this.iconForum = iconForum;
    this.investorNameChar = investorNameChar;
    this.notificationIcon = notificationIcon;
    this.notificationImgFrom = notificationImgFrom;
    this.notificationListItem = notificationListItem;
    this.notificationMessage = notificationMessage;
    this.photoContainer = photoContainer;
    this.timeAgo = timeAgo;
    this.unreadNotification = unreadNotification;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; parent is passed only so the layout params match it. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup sets id first, so break missingId leaves the ID of the view that was not found.
    missingId: {
      id = R.id.icon_forum;
      ImageView iconForum = ViewBindings.findChildViewById(rootView, id);
      if (iconForum == null) {
        break missingId;
      }

      id = R.id.investor_name_char;
      TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
      if (investorNameChar == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_img_from;
      ImageView notificationImgFrom = ViewBindings.findChildViewById(rootView, id);
      if (notificationImgFrom == null) {
        break missingId;
      }

      // The root is cast, not searched for. This happens after four lookups, so a root that is not
      // a CardView throws ClassCastException only once those four views have been found.
      CardView notificationListItem = (CardView) rootView;

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.photo_container;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.time_ago;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // Last of the eight lookups; getting past it means every field can be set.
      id = R.id.unread_notification;
      ImageView unreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotification == null) {
        break missingId;
      }

      return new NotificationItemBinding((CardView) rootView, iconForum, investorNameChar,
          notificationIcon, notificationImgFrom, notificationListItem, notificationMessage,
          photoContainer, timeAgo, unreadNotification);
    }
    // For example, a layout lacking only time_ago passes the first six lookups, then breaks with
    // id equal to R.id.time_ago, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
