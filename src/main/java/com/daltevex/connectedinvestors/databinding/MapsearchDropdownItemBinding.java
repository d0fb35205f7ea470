/*
 * Wraps the mapsearch_dropdown_item layout, whose root is a single TextView. bind does no child
 * lookup and returns a binding in which dropdownItem and getRoot refer to the same TextView.
 * inflate creates the view, attaches it when asked and passes it to bind.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltevex.connectedinvestors.R;

public final class MapsearchDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; the layout has no separate child view for it.
   */
  @NonNull
  public final TextView dropdownItem;

  private MapsearchDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView dropdownItem) {
    this.rootView = rootView;
    this.dropdownItem = dropdownItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsearchDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsearchDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The explicit addView below needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mapsearch_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsearchDropdownItemBinding bind(@NonNull View rootView) {
    // Rejects null at runtime with the parameter name as the message, regardless of the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the root is not a TextView.
    TextView dropdownItem = (TextView) rootView;

    return new MapsearchDropdownItemBinding((TextView) rootView, dropdownItem);
  }
}
