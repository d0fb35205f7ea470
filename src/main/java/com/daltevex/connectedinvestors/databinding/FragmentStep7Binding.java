/*
 * Maps the fragment_step7 layout to typed fields: a location search box, yes and skip buttons, an
 * image, a subtitle, two layout containers, a progress bar with its own container, and the nested
 * toolbar binding. Callers get an instance from one of the inflate methods, which build the tree
 * and delegate to bind, or by calling bind directly on a tree that is already inflated. bind
 * resolves the ten required children in a fixed order and constructs the object only when all of
 * them are found. Otherwise it throws, naming the first missing id.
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

@SuppressWarnings("unused")
public final class FragmentStep7Binding implements ViewBinding {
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

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Button yesButton;

  /**
   * Called only from bind, after every lookup has succeeded, so none of these arguments is null.
   */
  private FragmentStep7Binding(@NonNull RelativeLayout rootView,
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
  public static FragmentStep7Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so it can build the root's layout params; whether to
    // attach is decided separately below.
    View root = inflater.inflate(R.layout.fragment_step7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep7Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: any failed lookup breaks out to the error path that follows it. The block's
    // last statement returns, so control can never fall through to the throw on success.
    missingId: {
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
      // The toolbar is bound as soon as its view is found, before top_layout and yes_button are
      // checked. If either of those is missing, this nested binding is dropped and the throw below
      // still happens.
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

      // The root is cast here and not earlier, so a root of the wrong type surfaces as
      // ClassCastException only after every child lookup has passed.
      return new FragmentStep7Binding((RelativeLayout) rootView, bottomContainer, image,
          progressBar, progressBarContainer, searchLocation, skip, subtitle, binding_toolbar,
          topLayout, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as NullPointerException, so the message, which carries the
    // resource name of the missing id, is the way to tell which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
