/*
 * Gives typed access to the fragment_properties_swipe layout: a CardStackView, the root container
 * and the included toolbar. Both inflate overloads build the tree and end in bind. bind finds each
 * child by id and fails with a NullPointerException naming the first id it cannot find.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentPropertiesSwipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  /**
   * Holds the same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout propertiesSwipeContainer;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentPropertiesSwipeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardStackView cardStackView, @NonNull RelativeLayout propertiesSwipeContainer,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.propertiesSwipeContainer = propertiesSwipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertiesSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertiesSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_properties_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertiesSwipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      // Not looked up by id: findChildViewById searches only below the root, so the container is
      // the root itself, cast to RelativeLayout.
      RelativeLayout propertiesSwipeContainer = (RelativeLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A toolbar view that is present but lacks its own required children makes
      // ToolbarLayoutBinding.bind throw from inside this method.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentPropertiesSwipeBinding((RelativeLayout) rootView, cardStackView,
          propertiesSwipeContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
