/*
 * Gives typed access to the details button item: its RelativeLayout root, an icon button and a
 * text label. inflate loads the layout and delegates to bind, which reuses the root as
 * buttonContainer, looks up the two children by id, and throws if either is absent.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class PropertyDetailsButtonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not a separate child view, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageButton buttonIcon;

  @NonNull
  public final TextView buttonText;

  private PropertyDetailsButtonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageButton buttonIcon,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyDetailsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails in addView with a NullPointerException.
   */
  @NonNull
  public static PropertyDetailsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_details_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyDetailsButtonItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so only the two lookups below can take the break
      // path; a root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout buttonContainer = (RelativeLayout) rootView;

      id = R.id.button_icon;
      ImageButton buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new PropertyDetailsButtonItemBinding((RelativeLayout) rootView, buttonContainer,
          buttonIcon, buttonText);
    }
    // id here is R.id.button_icon or R.id.button_text, whichever lookup failed first in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
