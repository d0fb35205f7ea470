/*
 * Binds the fragment_property layout, a RelativeLayout root with paired ImageView and TextView
 * children for type, beds, baths, units, sqft and acres, plus address, cost, arv, time and author
 * views and several nested layouts. Both inflate overloads build the tree and delegate to bind.
 * bind resolves twenty-five child ids in alphabetical order of field name and reuses the root
 * itself as containerOfProperty. The first id that cannot be found ends bind with a
 * NullPointerException, so every field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentPropertyBinding implements ViewBinding {
  /**
   * Same object as containerOfProperty; both are set from the one root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acresIv;

  @NonNull
  public final TextView acresTv;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView arv;

  @NonNull
  public final TextView authorBy;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final ImageView bathsIv;

  @NonNull
  public final TextView bathsTv;

  @NonNull
  public final ImageView bedsIv;

  @NonNull
  public final TextView bedsTv;

  /**
   * Not found by id but taken from the root itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout containerOfProperty;

  @NonNull
  public final TextView cost;

  /**
   * Unlike sqft, type, units, beds, baths and acres, ft_tv has no paired ImageView field.
   */
  @NonNull
  public final TextView ftTv;

  @NonNull
  public final LinearLayout iconsLayout;

  @NonNull
  public final RelativeLayout imageCostLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final ImageView propertyImg;

  @NonNull
  public final ImageView sqftIv;

  @NonNull
  public final TextView sqftTv;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final ImageView unitsIv;

  @NonNull
  public final TextView unitsTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so null never reaches these
   * final fields through it.
   */
  private FragmentPropertyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acresIv,
      @NonNull TextView acresTv, @NonNull TextView address, @NonNull TextView arv,
      @NonNull TextView authorBy, @NonNull RelativeLayout authorLayout, @NonNull ImageView bathsIv,
      @NonNull TextView bathsTv, @NonNull ImageView bedsIv, @NonNull TextView bedsTv,
      @NonNull RelativeLayout containerOfProperty, @NonNull TextView cost, @NonNull TextView ftTv,
      @NonNull LinearLayout iconsLayout, @NonNull RelativeLayout imageCostLayout,
      @NonNull ImageView img, @NonNull TextView investorNameChar,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull ImageView propertyImg,
      @NonNull ImageView sqftIv, @NonNull TextView sqftTv, @NonNull TextView timeAgo,
      @NonNull ImageView typeIv, @NonNull TextView typeTv, @NonNull ImageView unitsIv,
      @NonNull TextView unitsTv) {
    this.rootView = rootView;
    this.acresIv = acresIv;
    this.acresTv = acresTv;
    this.address = address;
    this.arv = arv;
    this.authorBy = authorBy;
    this.authorLayout = authorLayout;
    this.bathsIv = bathsIv;
    this.bathsTv = bathsTv;
    this.bedsIv = bedsIv;
    this.bedsTv = bedsTv;
    this.containerOfProperty = containerOfProperty;
    this.cost = cost;
    this.ftTv = ftTv;
    this.iconsLayout = iconsLayout;
    this.imageCostLayout = imageCostLayout;
    this.img = img;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.propertyImg = propertyImg;
    this.sqftIv = sqftIv;
    this.sqftTv = sqftTv;
    this.timeAgo = timeAgo;
    this.typeIv = typeIv;
    this.typeTv = typeTv;
    this.unitsIv = unitsIv;
    this.unitsTv = unitsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back from inflate.
    // attachToParent then adds it explicitly and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each check reassigns id before its lookup, so on a break id still holds the view that was
      // not found, and the checks after it never run.
      id = R.id.acres_iv;
      ImageView acresIv = ViewBindings.findChildViewById(rootView, id);
      if (acresIv == null) {
        break missingId;
      }

      id = R.id.acres_tv;
      TextView acresTv = ViewBindings.findChildViewById(rootView, id);
      if (acresTv == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arv;
      TextView arv = ViewBindings.findChildViewById(rootView, id);
      if (arv == null) {
        break missingId;
      }

      id = R.id.author_by;
      TextView authorBy = ViewBindings.findChildViewById(rootView, id);
      if (authorBy == null) {
        break missingId;
      }

      id = R.id.author_layout;
      RelativeLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.baths_iv;
      ImageView bathsIv = ViewBindings.findChildViewById(rootView, id);
      if (bathsIv == null) {
        break missingId;
      }

      id = R.id.baths_tv;
      TextView bathsTv = ViewBindings.findChildViewById(rootView, id);
      if (bathsTv == null) {
        break missingId;
      }

      id = R.id.beds_iv;
      ImageView bedsIv = ViewBindings.findChildViewById(rootView, id);
      if (bedsIv == null) {
        break missingId;
      }

      id = R.id.beds_tv;
      TextView bedsTv = ViewBindings.findChildViewById(rootView, id);
      if (bedsTv == null) {
        break missingId;
      }

      // The root is reused instead of searched, because findChildViewById looks only among the
      // root's descendants and would not find an id on the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before any later lookup runs.
      RelativeLayout containerOfProperty = (RelativeLayout) rootView;

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.ft_tv;
      TextView ftTv = ViewBindings.findChildViewById(rootView, id);
      if (ftTv == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.image_cost_layout;
      RelativeLayout imageCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCostLayout == null) {
        break missingId;
      }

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

      id = R.id.property_img;
      ImageView propertyImg = ViewBindings.findChildViewById(rootView, id);
      if (propertyImg == null) {
        break missingId;
      }

      id = R.id.sqft_iv;
      ImageView sqftIv = ViewBindings.findChildViewById(rootView, id);
      if (sqftIv == null) {
        break missingId;
      }

      id = R.id.sqft_tv;
      TextView sqftTv = ViewBindings.findChildViewById(rootView, id);
      if (sqftTv == null) {
        break missingId;
      }

      // Lookups continue in name order; with both sqft_tv and units_tv absent, only sqft_tv is
      // reported, since the block is left at the first failure.
      id = R.id.time_ago;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.units_iv;
      ImageView unitsIv = ViewBindings.findChildViewById(rootView, id);
      if (unitsIv == null) {
        break missingId;
      }

      id = R.id.units_tv;
      TextView unitsTv = ViewBindings.findChildViewById(rootView, id);
      if (unitsTv == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; the earlier cast for containerOfProperty has
      // already succeeded, so this one cannot fail.
      return new FragmentPropertyBinding((RelativeLayout) rootView, acresIv, acresTv, address, arv,
          authorBy, authorLayout, bathsIv, bathsTv, bedsIv, bedsTv, containerOfProperty, cost, ftTv,
          iconsLayout, imageCostLayout, img, investorNameChar, investorPhotoBlock, propertyImg,
          sqftIv, sqftTv, timeAgo, typeIv, typeTv, unitsIv, unitsTv);
    }
    // id is the last value assigned before the break. For example, a missing time_ago view reports
    // "Missing required view with ID: com.daltevex.connectedinvestors:id/time_ago".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
