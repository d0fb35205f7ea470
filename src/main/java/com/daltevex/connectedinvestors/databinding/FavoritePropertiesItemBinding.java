/*
 * Binds the favorite_properties_item layout to typed fields, among them an ImageButton and a plain
 * View. Either inflate overload inflates the layout detached, attaches it only when asked and
 * passes the root to bind. bind resolves nine children in a fixed order and uses the root card as
 * an extra field. It throws on the first missing id; otherwise the constructor stores all
 * references, which stay fixed for the object's lifetime.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FavoritePropertiesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as favoritePropertiesListCardView.
   */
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
   * Declared as View, so the lookup below accepts a view of any class under this id.
   */
  @NonNull
  public final View centerVertical;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final ImageButton favoriteIcon;

  @NonNull
  public final CardView favoritePropertiesListCardView;

  @NonNull
  public final ImageView imageProperty;

  @NonNull
  public final TextView sqftTv;

  /**
   * Only bind calls this, once every lookup has returned a view. Several parameters are TextViews,
   * so their positions must line up with the fields.
   */
  private FavoritePropertiesItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView arvTv, @NonNull TextView bathsTv, @NonNull TextView bedsTv,
      @NonNull View centerVertical, @NonNull TextView costTv, @NonNull ImageButton favoriteIcon,
      @NonNull CardView favoritePropertiesListCardView, @NonNull ImageView imageProperty,
      @NonNull TextView sqftTv) {
    this.rootView = rootView;
    this.address = address;
    this.arvTv = arvTv;
    this.bathsTv = bathsTv;
    this.bedsTv = bedsTv;
    this.centerVertical = centerVertical;
    this.costTv = costTv;
    this.favoriteIcon = favoriteIcon;
    this.favoritePropertiesListCardView = favoritePropertiesListCardView;
    this.imageProperty = imageProperty;
    this.sqftTv = sqftTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view tree with no parent from which to resolve layout parameters.
   */
  @NonNull
  public static FavoritePropertiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FavoritePropertiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's root, which bind requires.
    // Attaching, when asked for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.favorite_properties_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView. Lookups follow field order, and the first null one stops binding.
   */
  @NonNull
  public static FavoritePropertiesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view.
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
      // No class restriction applies here beyond View, so only a missing id can break at this
      // step.
      View centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      id = R.id.cost_tv;
      TextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      // The inferred type is ImageButton. A different view class under this id throws
      // ClassCastException instead of reaching the null check.
      ImageButton favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // Cast from the root, not searched for, so this step cannot break the block.
      CardView favoritePropertiesListCardView = (CardView) rootView;

      id = R.id.image_property;
      ImageView imageProperty = ViewBindings.findChildViewById(rootView, id);
      if (imageProperty == null) {
        break missingId;
      }

      id = R.id.sqft_tv;
      TextView sqftTv = ViewBindings.findChildViewById(rootView, id);
      if (sqftTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is passed both as rootView and as
      // favoritePropertiesListCardView.
      return new FavoritePropertiesItemBinding((CardView) rootView, address, arvTv, bathsTv,
          bedsTv, centerVertical, costTv, favoriteIcon, favoritePropertiesListCardView,
          imageProperty, sqftTv);
    }
    // Converts the stored numeric id into its full resource name for the message. An id these
    // resources do not know would throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
