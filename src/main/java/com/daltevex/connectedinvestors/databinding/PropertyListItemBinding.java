/*
 * Binds the property list card, whose root is a CardView, to eight child views: TextViews for
 * address, arv, baths, beds, cost and sqft, an ImageView, and a plain View, centerVertical.
 * Inflation goes through bind, which finds the children in a fixed order and reuses the root as
 * propertiesListCardView. bind throws on the first missing id; otherwise the private constructor
 * stores every view in a final field.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class PropertyListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView arvTv;

  @NonNull
  public final TextView bathsTv;

  @NonNull
  public final TextView bedsTv;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast by the caller.
   */
  @NonNull
  public final View centerVertical;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final ImageView imageProperty;

  /**
   * Same instance as the root, set by casting rootView in bind rather than by an id lookup.
   */
  @NonNull
  public final CardView propertiesListCardView;

  @NonNull
  public final TextView sqftTv;

  /**
   * Only bind calls this, with all arguments non-null; the order must match that call, since most
   * parameters are TextViews.
   */
  private PropertyListItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView arvTv, @NonNull TextView bathsTv, @NonNull TextView bedsTv,
      @NonNull View centerVertical, @NonNull TextView costTv, @NonNull ImageView imageProperty,
      @NonNull CardView propertiesListCardView, @NonNull TextView sqftTv) {
    this.rootView = rootView;
    this.address = address;
    this.arvTv = arvTv;
    this.bathsTv = bathsTv;
    this.bedsTv = bedsTv;
    this.centerVertical = centerVertical;
    this.costTv = costTv;
    this.imageProperty = imageProperty;
    this.propertiesListCardView = propertiesListCardView;
    this.sqftTv = sqftTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached; when attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static PropertyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: for a layout that has every id except cost_tv, the lookups through center_vertical
   * succeed, the break leaves id as R.id.cost_tv, and image_property and sqft_tv are never looked
   * up.
   */
  @NonNull
  public static PropertyListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arv_tv;
      TextView arvTv = ViewBindings.findChildViewById(rootView, id);
      if (arvTv == null) {
        break missingId;
      }

      id = R.id.baths_tv;
      TextView bathsTv = ViewBindings.findChildViewById(rootView, id);
      if (bathsTv == null) {
        break missingId;
      }

      id = R.id.beds_tv;
      TextView bedsTv = ViewBindings.findChildViewById(rootView, id);
      if (bedsTv == null) {
        break missingId;
      }

      id = R.id.center_vertical;
      View centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      id = R.id.cost_tv;
      TextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.image_property;
      ImageView imageProperty = ViewBindings.findChildViewById(rootView, id);
      if (imageProperty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView; id is untouched, so that failure
      // does not produce the missing-view message.
      CardView propertiesListCardView = (CardView) rootView;

      id = R.id.sqft_tv;
      TextView sqftTv = ViewBindings.findChildViewById(rootView, id);
      if (sqftTv == null) {
        break missingId;
      }

      return new PropertyListItemBinding((CardView) rootView, address, arvTv, bathsTv, bedsTv,
          centerVertical, costTv, imageProperty, propertiesListCardView, sqftTv);
    }
    // Only reached through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
