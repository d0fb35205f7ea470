/*
 * Binds the investing strategy step of sign-up: three Buttons, an image container and a progress
 * bar under a RelativeLayout root, which also fills the container field. Both inflate overloads
 * hand the fresh root to bind. bind checks the children in field order and either returns a
 * complete holder or throws, naming the first id it could not find.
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

public final class ActivitySignUpInvestingStrategyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyAndHoldCheckbox;

  /**
   * Holds the root view itself, not a looked-up child, so it is always present and equal to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button fixAndFlipCheckbox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Checked last in bind, so it is named in the exception only when every other child was found.
   */
  @NonNull
  public final Button wholesaleCheckbox;

  private ActivitySignUpInvestingStrategyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buyAndHoldCheckbox, @NonNull RelativeLayout container,
      @NonNull Button fixAndFlipCheckbox, @NonNull RelativeLayout imageContainer,
      @NonNull ProgressBar progressBar, @NonNull Button wholesaleCheckbox) {
    this.rootView = rootView;
    this.buyAndHoldCheckbox = buyAndHoldCheckbox;
    this.container = container;
    this.fixAndFlipCheckbox = fixAndFlipCheckbox;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.wholesaleCheckbox = wholesaleCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpInvestingStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpInvestingStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attaching happens below only on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up_investing_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and each id must map to a view of the declared type, or a
   * ClassCastException is thrown before any NullPointerException.
   */
  @NonNull
  public static ActivitySignUpInvestingStrategyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.buy_and_hold_checkbox;
      Button buyAndHoldCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buyAndHoldCheckbox == null) {
        break missingId;
      }

      // Assigned from the root between lookups; it has no null check because the root passed in is
      // annotated non-null.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fix_and_flip_checkbox;
      Button fixAndFlipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fixAndFlipCheckbox == null) {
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

      id = R.id.wholesale_checkbox;
      Button wholesaleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleCheckbox == null) {
        break missingId;
      }

      return new ActivitySignUpInvestingStrategyBinding((RelativeLayout) rootView,
          buyAndHoldCheckbox, container, fixAndFlipCheckbox, imageContainer, progressBar,
          wholesaleCheckbox);
    }
    // id holds the value of the lookup that broke out; for example, a missing
    // fix_and_flip_checkbox stops the checks for image_container, progress_bar and
    // wholesale_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
