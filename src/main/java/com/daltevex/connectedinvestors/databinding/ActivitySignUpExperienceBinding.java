/*
 * Binds the experience step of sign-up: three Buttons, an image container and a progress bar under
 * a RelativeLayout root that also fills the container field. bind resolves the children in field
 * order. On the first absent one it leaves the labelled block and throws with that id's name;
 * otherwise it returns the filled holder.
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

public final class ActivitySignUpExperienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass such as CheckBox,
   * or binding throws ClassCastException.
   */
  @NonNull
  public final Button advancedCheckbox;

  @NonNull
  public final Button beginnerCheckbox;

  /**
   * Not a separate child: bind stores the root itself here, so container and getRoot return the
   * same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button expertCheckbox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ActivitySignUpExperienceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button advancedCheckbox, @NonNull Button beginnerCheckbox,
      @NonNull RelativeLayout container, @NonNull Button expertCheckbox,
      @NonNull RelativeLayout imageContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.advancedCheckbox = advancedCheckbox;
    this.beginnerCheckbox = beginnerCheckbox;
    this.container = container;
    this.expertCheckbox = expertCheckbox;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that parent
    // without attaching it; the attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpExperienceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.advanced_checkbox;
      Button advancedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (advancedCheckbox == null) {
        break missingId;
      }

      id = R.id.beginner_checkbox;
      Button beginnerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (beginnerCheckbox == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot cause a break; id still holds
      // beginner_checkbox's value here, but it is overwritten before the next check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.expert_checkbox;
      Button expertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (expertCheckbox == null) {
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

      return new ActivitySignUpExperienceBinding((RelativeLayout) rootView, advancedCheckbox,
          beginnerCheckbox, container, expertCheckbox, imageContainer, progressBar);
    }
    // Reached only via break; with image_container absent, progress_bar is never looked up and the
    // message names image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
