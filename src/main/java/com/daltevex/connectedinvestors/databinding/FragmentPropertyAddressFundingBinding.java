/*
 * Binds the fragment_property_address_funding layout, a RelativeLayout root holding a search
 * AutoCompleteTextView, yes and skip buttons, a subtitle, an image, a progress bar with its own
 * container, two LinearLayouts and an included toolbar. Both inflate overloads create the view
 * tree and delegate to bind. bind checks ten child ids in a fixed order and passes the views it
 * finds to the private constructor. A missing view ends bind at once with a NullPointerException
 * naming that id, so a binding object exists only when every view was found.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentPropertyAddressFundingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final AutoCompleteTextView searchLocation;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView subtitle;

  /**
   * Nested binding for the included toolbar, so the toolbar's own children are reached as fields
   * of this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Button yesButton;

  private FragmentPropertyAddressFundingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainer,
      @NonNull AutoCompleteTextView searchLocation, @NonNull Button skip,
      @NonNull TextView subtitle, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull LinearLayout topLayout, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.image = image;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.searchLocation = searchLocation;
    this.skip = skip;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyAddressFundingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing attaches it; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyAddressFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root, not the parent.
    // addView then attaches it when asked, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_property_address_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyAddressFundingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when more than one view is
      // absent; bottomContainer is checked first.
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.search_location;
      AutoCompleteTextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before top_layout and yes_button are checked, so a broken toolbar is
      // reported even when those later views are missing too.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root cast is the last step and sits outside the missing-id path; a root that is not a
      // RelativeLayout throws ClassCastException rather than the NullPointerException below.
      return new FragmentPropertyAddressFundingBinding((RelativeLayout) rootView, bottomContainer,
          image, progressBar, progressBarContainer, searchLocation, skip, subtitle, binding_toolbar,
          topLayout, yesButton);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing skip button
    // yields "Missing required view with ID: com.daltevex.connectedinvestors:id/skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
