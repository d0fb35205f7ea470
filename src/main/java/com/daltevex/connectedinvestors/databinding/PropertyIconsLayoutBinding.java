/*
 * Binds the icons layout, a LinearLayout whose children pair an ImageView with a TextView for
 * acres, baths, beds, sqft, type and units, plus one extra TextView, ftTv. Inflation always routes
 * through bind, which resolves the thirteen child views in a fixed order and treats the root
 * itself as iconsLayout. On success the constructor stores everything in final fields; on the
 * first missing id bind throws with that id's resource name. The swipe card binding looks up the
 * same child ids, but each binding only searches under its own root.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class PropertyIconsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is exposed publicly as iconsLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acresIv;

  @NonNull
  public final TextView acresTv;

  @NonNull
  public final ImageView bathsIv;

  @NonNull
  public final TextView bathsTv;

  @NonNull
  public final ImageView bedsIv;

  @NonNull
  public final TextView bedsTv;

  @NonNull
  public final TextView ftTv;

  /**
   * Same object as the root: bind casts rootView here, so no icons_layout id check is made in this
   * binding, whereas the swipe card binding finds icons_layout as a child.
   */
  @NonNull
  public final LinearLayout iconsLayout;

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
   * Called only from bind with every view already found; the many same-typed parameters mean their
   * order must match that call exactly, or fields end up pointing at the wrong views.
   */
  private PropertyIconsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView acresIv,
      @NonNull TextView acresTv, @NonNull ImageView bathsIv, @NonNull TextView bathsTv,
      @NonNull ImageView bedsIv, @NonNull TextView bedsTv, @NonNull TextView ftTv,
      @NonNull LinearLayout iconsLayout, @NonNull ImageView sqftIv, @NonNull TextView sqftTv,
      @NonNull ImageView typeIv, @NonNull TextView typeTv, @NonNull ImageView unitsIv,
      @NonNull TextView unitsTv) {
    this.rootView = rootView;
    this.acresIv = acresIv;
    this.acresTv = acresTv;
    this.bathsIv = bathsIv;
    this.bathsTv = bathsTv;
    this.bedsIv = bedsIv;
    this.bedsTv = bedsTv;
    this.ftTv = ftTv;
    this.iconsLayout = iconsLayout;
    this.sqftIv = sqftIv;
    this.sqftTv = sqftTv;
    this.typeIv = typeIv;
    this.typeTv = typeTv;
    this.unitsIv = unitsIv;
    this.unitsTv = unitsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyIconsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the optional addView afterwards needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static PropertyIconsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_icons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in order and the first missing one ends the search. Example: if all views up
   * to ft_tv exist but type_tv is missing, sqft_iv, sqft_tv and type_iv pass, the break leaves id
   * as R.id.type_tv, and later views are never checked.
   */
  @NonNull
  public static PropertyIconsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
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

      id = R.id.ft_tv;
      TextView ftTv = ViewBindings.findChildViewById(rootView, id);
      if (ftTv == null) {
        break missingId;
      }

      // Cast instead of lookup; it throws ClassCastException for a root that is not a LinearLayout
      // and does not change id.
      LinearLayout iconsLayout = (LinearLayout) rootView;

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

      // Reached only after all thirteen lookups returned non-null views.
      return new PropertyIconsLayoutBinding((LinearLayout) rootView, acresIv, acresTv, bathsIv,
          bathsTv, bedsIv, bedsTv, ftTv, iconsLayout, sqftIv, sqftTv, typeIv, typeTv, unitsIv,
          unitsTv);
    }
    // Only reachable through a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
