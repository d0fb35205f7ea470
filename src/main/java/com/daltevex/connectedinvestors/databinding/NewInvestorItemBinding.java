/*
 * Wraps the new_investor_item layout, a CardView containing three TextViews, two ImageViews and a
 * RelativeLayout. bind first takes the root itself as investorCardView, then finds six children by
 * ID in a fixed order. The first one missing ends the search and raises a NullPointerException
 * naming its resource. The inflate overloads always build the view tree from the layout and then
 * call bind. Callers therefore get either a binding with every field set or an exception.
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

public final class NewInvestorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind casts the root instead of searching its children.
   */
  @NonNull
  public final CardView investorCardView;

  @NonNull
  public final TextView investorName;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final ImageView investorPhoto;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final TextView investorStrategy;

  @NonNull
  public final ImageView sendFriendRequest;

  /**
   * Private; only bind constructs it, after all lookups have returned views.
   */
  private NewInvestorItemBinding(@NonNull CardView rootView, @NonNull CardView investorCardView,
      @NonNull TextView investorName, @NonNull TextView investorNameChar,
      @NonNull ImageView investorPhoto, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull TextView investorStrategy, @NonNull ImageView sendFriendRequest) {
    this.rootView = rootView;
    this.investorCardView = investorCardView;
    this.investorName = investorName;
    this.investorNameChar = investorNameChar;
    this.investorPhoto = investorPhoto;
    this.investorPhotoBlock = investorPhotoBlock;
    this.investorStrategy = investorStrategy;
    this.sendFriendRequest = sendFriendRequest;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInvestorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInvestorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it to build fitting layout params without
    // attaching. Attaching happens below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.new_investor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInvestorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any ID is assigned. A root that is not a CardView therefore fails
      // with ClassCastException and never reaches the missing-ID message.
      CardView investorCardView = (CardView) rootView;

      // From here on, each ID is stored before its lookup, so a break leaves the failing ID in id.
      id = R.id.investor_name;
      TextView investorName = ViewBindings.findChildViewById(rootView, id);
      if (investorName == null) {
        break missingId;
      }

      id = R.id.investor_name_char;
      TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
      if (investorNameChar == null) {
        break missingId;
      }

      id = R.id.investor_photo;
      ImageView investorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (investorPhoto == null) {
        break missingId;
      }

      id = R.id.investor_photo_block;
      RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (investorPhotoBlock == null) {
        break missingId;
      }

      id = R.id.investor_strategy;
      TextView investorStrategy = ViewBindings.findChildViewById(rootView, id);
      if (investorStrategy == null) {
        break missingId;
      }

      id = R.id.send_friend_request;
      ImageView sendFriendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendFriendRequest == null) {
        break missingId;
      }

      return new NewInvestorItemBinding((CardView) rootView, investorCardView, investorName,
          investorNameChar, investorPhoto, investorPhotoBlock, investorStrategy,
          sendFriendRequest);
    }
    // For example, if investor_photo exists but investor_photo_block does not, id is
    // R.id.investor_photo_block and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
