/*
 * Exposes the fragment_step8 layout as typed fields: the advanced, beginner and expert buttons, an
 * image container, a progress bar, the root again as container, and a nested toolbar binding.
 * inflate builds the tree and passes it to bind. bind resolves each child by id in a fixed order
 * and constructs the object only at the end, throwing with the missing id's resource name if any
 * lookup fails.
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
public final class FragmentStep8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button advancedButton;

  @NonNull
  public final Button beginnerButton;

  /**
   * The same object as rootView, offered as a public field so callers can use the root without
   * calling getRoot.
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

  /**
   * Private; bind supplies every argument, and container and rootView are the same view.
   */
  private FragmentStep8Binding(@NonNull RelativeLayout rootView, @NonNull Button advancedButton,
      @NonNull Button beginnerButton, @NonNull RelativeLayout container,
      @NonNull Button expertButton, @NonNull RelativeLayout imageContainer,
      @NonNull ProgressBar progressBar, @NonNull ToolbarLayoutBinding toolbar) {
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
  public static FragmentStep8Binding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated this way has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still informs the layout params even when attachToParent is false; adding to it
    // is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_step8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep8Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order and set id first, so on failure the error names the first view
    // absent from the tree, e.g. expert_button when both beginner and advanced buttons exist.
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

      // The container is the root itself, so it is cast rather than looked up. It has no null
      // check and leaves id unchanged, and a root of another type fails here with
      // ClassCastException, not with the missing-view error.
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
      // The nested bind does its own lookups on the toolbar subtree.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentStep8Binding((RelativeLayout) rootView, advancedButton, beginnerButton,
          container, expertButton, imageContainer, progressBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw integer id, goes into the message, so the failing view can be
    // read directly from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
