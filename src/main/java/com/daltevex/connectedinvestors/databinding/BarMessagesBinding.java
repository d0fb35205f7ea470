/*
 * Wraps the bar_messages layout in a holder with typed references to four child views under a
 * RelativeLayout root. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child by ID in a fixed order, then either returns a holder with every field
 * set or throws naming the first ID it could not find. The holder keeps no state besides these
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Instances come only from bind, so each public field is non-null for any holder a caller
 * receives.
 */
public final class BarMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companionName;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final ImageView profileImage;

  private BarMessagesBinding(@NonNull RelativeLayout rootView, @NonNull TextView companionName,
      @NonNull TextView investorNameChar, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.companionName = companionName;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_messages, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarMessagesBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.companion_name;
      // The generic lookup result is cast to TextView on assignment, so a view of another class
      // under this ID throws ClassCastException here.
      TextView companionName = ViewBindings.findChildViewById(rootView, id);
      if (companionName == null) {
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

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new BarMessagesBinding((RelativeLayout) rootView, companionName, investorNameChar,
          investorPhotoBlock, profileImage);
    }
    // id still holds the constant tried last. If companion_name is found and investor_name_char is
    // not, the message names investor_name_char and the two later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
