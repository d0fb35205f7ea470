/*
 * Gives typed, non-null access to the child views of the fragment_compose_message layout, whose
 * root is a FrameLayout. Both inflate overloads inflate that layout and pass its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind looks up each required ID in
 * a fixed order and wraps the toolbar view in a nested ToolbarLayoutBinding. It reaches the
 * private constructor only when every lookup found a view, and the final fields keep the instance
 * tied to that one root.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class FragmentComposeMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addProperty1;

  @NonNull
  public final ImageView addProperty1Circles;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout backgroundContainer;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final EditText price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText text;

  @NonNull
  public final AutoCompleteTextView to;

  /**
   * Holds a nested binding built from the view with ID toolbar, not that view itself, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentComposeMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addProperty1, @NonNull ImageView addProperty1Circles,
      @NonNull TextView address, @NonNull RelativeLayout backgroundContainer,
      @NonNull LinearLayout editTextLayout, @NonNull EditText price,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceTv,
      @NonNull ProgressBar progressBar, @NonNull Button sendButton, @NonNull EditText text,
      @NonNull AutoCompleteTextView to, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.addProperty1 = addProperty1;
    this.addProperty1Circles = addProperty1Circles;
    this.address = address;
    this.backgroundContainer = backgroundContainer;
    this.editTextLayout = editTextLayout;
    this.price = price;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.text = text;
    this.to = to;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's XML layout parameters have no container to be
    // resolved against, and the returned root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout root that bind needs; passing parent still lets the inflater
    // build LayoutParams for it. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_compose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeMessageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a failed lookup it still holds the
      // failing ID; for example, with add_property1 found and add_property1_circles missing, the
      // error names add_property1_circles. When several views are missing, the earliest in this
      // order is the one reported.
      id = R.id.add_property1;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this ID throws ClassCastException here instead of breaking out.
      ImageView addProperty1 = ViewBindings.findChildViewById(rootView, id);
      if (addProperty1 == null) {
        break missingId;
      }

      id = R.id.add_property1_circles;
      ImageView addProperty1Circles = ViewBindings.findChildViewById(rootView, id);
      if (addProperty1Circles == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.background_container;
      RelativeLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.to;
      AutoCompleteTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the bound root itself to be a FrameLayout; another root type throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentComposeMessageBinding((FrameLayout) rootView, addProperty1,
          addProperty1Circles, address, backgroundContainer, editTextLayout, price, priceLayout,
          priceTv, progressBar, sendButton, text, to, binding_toolbar);
    }
    // Reached only by a break from the labeled block; getResourceName turns the numeric id into
    // its full package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
