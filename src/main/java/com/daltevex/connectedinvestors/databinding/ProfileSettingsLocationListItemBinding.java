/*
 * Wraps the profile_settings_location_list_item layout, a CardView with a TextView and an
 * ImageView. bind looks up profile_location, then profile_location_delete, and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a binding with both
 * fields set. inflate builds the view from the layout and always finishes with bind, attaching to
 * parent only when asked.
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

public final class ProfileSettingsLocationListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView profileLocation;

  @NonNull
  public final ImageView profileLocationDelete;

  /**
   * Private; only bind calls it, after both lookups have returned views.
   */
  private ProfileSettingsLocationListItemBinding(@NonNull CardView rootView,
      @NonNull TextView profileLocation, @NonNull ImageView profileLocationDelete) {
    this.rootView = rootView;
    this.profileLocation = profileLocation;
    this.profileLocationDelete = profileLocationDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The explicit addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_settings_location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsLocationListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that came back null.
    missingId: {
      id = R.id.profile_location;
      TextView profileLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileLocation == null) {
        break missingId;
      }

      id = R.id.profile_location_delete;
      ImageView profileLocationDelete = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationDelete == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CardView; this happens only
      // after both children are found.
      return new ProfileSettingsLocationListItemBinding((CardView) rootView, profileLocation,
          profileLocationDelete);
    }
    // For example, if only profile_location_delete is absent, the first lookup passes and the
    // message names R.id.profile_location_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
