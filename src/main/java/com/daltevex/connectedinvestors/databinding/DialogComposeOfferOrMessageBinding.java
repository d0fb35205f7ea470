/*
 * Gives typed access to the seven child views of the dialog_compose_offer_or_message layout: three
 * ImageViews, two CardViews, a RelativeLayout and a LinearLayout under a RelativeLayout root. The
 * inflate overloads build the views and pass the root to bind. bind looks up the seven IDs in a
 * fixed order and returns a populated holder, or throws on the first ID that is absent. The holder
 * keeps only these references and never changes them.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * A new required view needs a field, a constructor parameter and a lookup step in bind. The call
 * at the end of bind passes the locals positionally, so their order must match the constructor's.
 */
public final class DialogComposeOfferOrMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final CardView message;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final LinearLayout messageOfferContainer;

  @NonNull
  public final CardView offer;

  @NonNull
  public final ImageView offerIcon;

  private DialogComposeOfferOrMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull RelativeLayout cont, @NonNull CardView message,
      @NonNull ImageView messageIcon, @NonNull LinearLayout messageOfferContainer,
      @NonNull CardView offer, @NonNull ImageView offerIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cont = cont;
    this.message = message;
    this.messageIcon = messageIcon;
    this.messageOfferContainer = messageOfferContainer;
    this.offer = offer;
    this.offerIcon = offerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeOfferOrMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeOfferOrMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_offer_or_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeOfferOrMessageBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The two layout containers and both CardViews are required too; a missing container throws
      // just as a missing icon does.
      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.message;
      CardView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_offer_container;
      LinearLayout messageOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageOfferContainer == null) {
        break missingId;
      }

      id = R.id.offer;
      CardView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.offer_icon;
      ImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      // The locals are passed in constructor order. Swapping message and offer, both CardViews,
      // would still compile but wire each field to the other view.
      return new DialogComposeOfferOrMessageBinding((RelativeLayout) rootView, cancel, cont,
          message, messageIcon, messageOfferContainer, offer, offerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the literal prefix followed by the full resource name in the form
    // package:id/entry. For example, it ends in id/offer_icon when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
