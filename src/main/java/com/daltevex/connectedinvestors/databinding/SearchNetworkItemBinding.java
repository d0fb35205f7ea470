/*
 * Binds the network search item, a RelativeLayout root with five required children:
 * investorNameChar, investorPhoto, investorPhotoBlock, name and role. Unlike the other item
 * bindings here, no field aliases the root; all five fields come from id lookups. bind resolves
 * them in order and throws on the first missing one. On success the root is cast and passed with
 * them to the private constructor.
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

public final class SearchNetworkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final ImageView investorPhoto;

  /**
   * Found by an id lookup like the other children, unlike the root-aliasing container fields in
   * the sibling bindings.
   */
  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView role;

  /**
   * Called only from bind after every lookup succeeded; keep the argument order in step with that
   * call, as several parameters share the TextView type.
   */
  private SearchNetworkItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView investorNameChar, @NonNull ImageView investorPhoto,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull TextView name, @NonNull TextView role) {
    this.rootView = rootView;
    this.investorNameChar = investorNameChar;
    this.investorPhoto = investorPhoto;
    this.investorPhotoBlock = investorPhotoBlock;
    this.name = name;
    this.role = role;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached; addView afterwards needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static SearchNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_network_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if investor_photo is present but investor_photo_block is not, the break leaves id as
   * R.id.investor_photo_block, and name and role are never checked.
   */
  @NonNull
  public static SearchNetworkItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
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

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // The cast happens only here, after every lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new SearchNetworkItemBinding((RelativeLayout) rootView, investorNameChar,
          investorPhoto, investorPhotoBlock, name, role);
    }
    // id at this point is the first id in lookup order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
