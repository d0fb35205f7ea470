/*
 * Holds direct references to the views of the properties swipe card layout, so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and passes the result to
 * bind. bind resolves twenty-one child views by id and treats the RelativeLayout root as
 * rootLayout, then hands all of them to the private constructor. No binding is built while a view
 * is missing: bind throws instead, naming the first id it failed to find. All fields are final and
 * set once, so a binding stays tied to the view tree it was bound from.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class PropertiesSwipeLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed publicly as
   * rootLayout.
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
  public final ImageView bathsIv;

  @NonNull
  public final TextView bathsTv;

  @NonNull
  public final ImageView bedsIv;

  @NonNull
  public final TextView bedsTv;

  @NonNull
  public final TextView cost;

  @NonNull
  public final ImageButton discard;

  @NonNull
  public final ImageButton favorite;

  @NonNull
  public final TextView ftTv;

  @NonNull
  public final LinearLayout iconsLayout;

  @NonNull
  public final FrameLayout imageCostLayout;

  @NonNull
  public final ImageView mainImg;

  /**
   * Same instance as the root view, because bind casts rootView for this field instead of looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView sqftIv;

  @NonNull
  public final TextView sqftTv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final ImageView unitsIv;

  @NonNull
  public final TextView unitsTv;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   * Argument order must match the call in bind exactly: many parameters share a type, so a swapped
   * pair would still compile but wire fields to the wrong views.
   */
  private PropertiesSwipeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acresIv,
      @NonNull TextView acresTv, @NonNull TextView address, @NonNull TextView arv,
      @NonNull ImageView bathsIv, @NonNull TextView bathsTv, @NonNull ImageView bedsIv,
      @NonNull TextView bedsTv, @NonNull TextView cost, @NonNull ImageButton discard,
      @NonNull ImageButton favorite, @NonNull TextView ftTv, @NonNull LinearLayout iconsLayout,
      @NonNull FrameLayout imageCostLayout, @NonNull ImageView mainImg,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView sqftIv, @NonNull TextView sqftTv,
      @NonNull ImageView typeIv, @NonNull TextView typeTv, @NonNull ImageView unitsIv,
      @NonNull TextView unitsTv) {
    this.rootView = rootView;
    this.acresIv = acresIv;
    this.acresTv = acresTv;
    this.address = address;
    this.arv = arv;
    this.bathsIv = bathsIv;
    this.bathsTv = bathsTv;
    this.bedsIv = bedsIv;
    this.bedsTv = bedsTv;
    this.cost = cost;
    this.discard = discard;
    this.favorite = favorite;
    this.ftTv = ftTv;
    this.iconsLayout = iconsLayout;
    this.imageCostLayout = imageCostLayout;
    this.mainImg = mainImg;
    this.rootLayout = rootLayout;
    this.sqftIv = sqftIv;
    this.sqftTv = sqftTv;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static PropertiesSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * params; when attachToParent is true the root is added afterwards by addView, which throws
   * NullPointerException if parent is null.
   */
  @NonNull
  public static PropertiesSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.properties_swipe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout lacking a required id fails here, at inflation time,
    // rather than later at first use.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first missing one. Example: if acres_iv through
   * main_img are all present but sqft_iv is absent, the break leaves id equal to R.id.sqft_iv, and
   * the thrown message ends with that id's full resource name.
   */
  @NonNull
  public static PropertiesSwipeLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that, at any break, it names exactly the view that
      // was not found.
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

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.discard;
      ImageButton discard = ViewBindings.findChildViewById(rootView, id);
      if (discard == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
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
      FrameLayout imageCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCostLayout == null) {
        break missingId;
      }

      id = R.id.main_img;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      // A cast rather than a lookup: it throws ClassCastException if rootView is not a
      // RelativeLayout, and it leaves id untouched, so that failure never reaches the missing-id
      // message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // Reached only when all twenty-one lookups returned non-null views.
      return new PropertiesSwipeLayoutBinding((RelativeLayout) rootView, acresIv, acresTv, address,
          arv, bathsIv, bathsTv, bedsIv, bedsTv, cost, discard, favorite, ftTv, iconsLayout,
          imageCostLayout, mainImg, rootLayout, sqftIv, sqftTv, typeIv, typeTv, unitsIv, unitsTv);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
