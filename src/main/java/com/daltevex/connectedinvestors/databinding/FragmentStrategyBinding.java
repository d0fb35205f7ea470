/*
 * Binds the fragment_strategy layout to typed fields: buttons for buy-and-hold, fix-and-flip and
 * wholesale, an image container, a progress bar, the root exposed as container, and the nested
 * toolbar binding. The inflate methods create the tree and call bind. bind checks each required
 * child in order, binds the toolbar subtree, and builds the object only when nothing is missing,
 * so a returned instance never holds a null field.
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

@SuppressWarnings("unused")
public final class FragmentStrategyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button even though the id ends in checkbox; the lookup is typed to this field, so
   * the view in the layout must be assignable to Button.
   */
  @NonNull
  public final Button buyAndHoldCheckbox;

  /**
   * The same view as rootView, made public under this name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button fixAndFlipCheckbox;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final Button wholesaleCheckbox;

  /**
   * Only bind calls this, after all lookups succeed.
   */
  private FragmentStrategyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buyAndHoldCheckbox, @NonNull RelativeLayout container,
      @NonNull Button fixAndFlipCheckbox, @NonNull RelativeLayout imageContainer,
      @NonNull ProgressBar progressBar, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull Button wholesaleCheckbox) {
    this.rootView = rootView;
    this.buyAndHoldCheckbox = buyAndHoldCheckbox;
    this.container = container;
    this.fixAndFlipCheckbox = fixAndFlipCheckbox;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.wholesaleCheckbox = wholesaleCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root keep params that suit the
    // parent; the addView call below then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first view not found stops the scan; because id is assigned before each lookup, it then
    // holds that view's id for the message below.
    missingId: {
      id = R.id.buy_and_hold_checkbox;
      Button buyAndHoldCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buyAndHoldCheckbox == null) {
        break missingId;
      }

      // The root serves as container directly. No lookup is made and id is not changed, so a
      // failed cast here throws ClassCastException instead of the missing-view error.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before wholesale_checkbox is checked; if that lookup then
      // fails, the binding is discarded by the throw.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.wholesale_checkbox;
      Button wholesaleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wholesaleCheckbox == null) {
        break missingId;
      }

      // The second cast of the same root; it cannot fail if the cast for container succeeded.
      return new FragmentStrategyBinding((RelativeLayout) rootView, buyAndHoldCheckbox, container,
          fixAndFlipCheckbox, imageContainer, progressBar, binding_toolbar, wholesaleCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the full resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
