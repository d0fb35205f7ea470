/*
 * Binds the experience layout, whose RelativeLayout root holds three buttons, an image container,
 * a progress bar and a toolbar. bind finds six children by id, wraps the toolbar last in a
 * ToolbarLayoutBinding, and returns an instance only when every lookup has succeeded; otherwise it
 * throws with the first missing id. The container field is the root itself rather than a looked-up
 * child, so container and getRoot return the same object.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * View binding for the <code>fragment_experience</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentExperienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button advancedButton;

  @NonNull
  public final Button beginnerButton;

  /**
   * The same reference as rootView, taken by a cast rather than by an id lookup, so it is never
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button expertButton;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentExperienceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button advancedButton, @NonNull Button beginnerButton,
      @NonNull RelativeLayout container, @NonNull Button expertButton,
      @NonNull RelativeLayout imageContainer, @NonNull ProgressBar progressBar,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.advancedButton = advancedButton;
    this.beginnerButton = beginnerButton;
    this.container = container;
    this.expertButton = expertButton;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.fragment_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast partway through the lookups.
   */
  @NonNull
  public static FragmentExperienceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.advanced_button;
      Button advancedButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedButton == null) {
        break missingId;
      }

      id = R.id.beginner_button;
      Button beginnerButton = ViewBindings.findChildViewById(rootView, id);
      if (beginnerButton == null) {
        break missingId;
      }

      // The cast falls between lookups, so a wrong root type throws ClassCastException before
      // expert_button is checked. No id is set here, because the root cannot be absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.expert_button;
      Button expertButton = ViewBindings.findChildViewById(rootView, id);
      if (expertButton == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is the last step before construction, so the nested bind runs only after every other
      // view here has been found.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentExperienceBinding((RelativeLayout) rootView, advancedButton, beginnerButton,
          container, expertButton, imageContainer, progressBar, binding_toolbar);
    }
    // For example, a missing image container gives a message ending in ":id/image_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
