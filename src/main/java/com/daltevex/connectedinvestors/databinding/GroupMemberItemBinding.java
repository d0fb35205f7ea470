/*
 * Binds the group_member_item layout to typed fields for one member entry: accept, deny and remove
 * images, a name label, a single-character label, a photo and the layout that holds the photo.
 * inflate builds the tree and passes it to bind. bind resolves all seven children in order and
 * constructs the object only when each is found, so every public field of a returned instance is
 * non-null. A missing view makes bind throw, naming that view's resource id.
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

@SuppressWarnings("unused")
public final class GroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView deny;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final ImageView investorPhoto;

  /**
   * A layout that contains the photo view; both are looked up separately from the root, so each
   * must carry its own id.
   */
  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  /**
   * Private; only bind calls it, with views it has already checked for null.
   */
  private GroupMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accept,
      @NonNull ImageView deny, @NonNull TextView investorNameChar,
      @NonNull ImageView investorPhoto, @NonNull RelativeLayout investorPhotoBlock,
      @NonNull TextView name, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.accept = accept;
    this.deny = deny;
    this.investorNameChar = investorNameChar;
    this.investorPhoto = investorPhoto;
    this.investorPhotoBlock = investorPhotoBlock;
    this.name = name;
    this.remove = remove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When this entry is placed inside a container, passing that container as parent with
    // attachToParent false gives the root matching layout params and leaves adding it to the
    // container's own logic.
    View root = inflater.inflate(R.layout.group_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The scan stops at the first missing view; id was set just before that lookup, so it names
    // the failing view, e.g. investor_photo_block when accept through investor_photo are present.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.deny;
      ImageView deny = ViewBindings.findChildViewById(rootView, id);
      if (deny == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all seven lookups, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new GroupMemberItemBinding((RelativeLayout) rootView, accept, deny, investorNameChar,
          investorPhoto, investorPhotoBlock, name, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as NullPointerException with the full resource name of the id
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
