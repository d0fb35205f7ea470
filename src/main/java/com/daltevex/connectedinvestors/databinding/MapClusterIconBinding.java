/*
 * Wraps the map_cluster_icon layout, whose root is itself a SquareTextView with no child views to
 * find, so bind only checks and casts the root. inflate builds the layout, optionally attaches it
 * to parent and returns the binding, whose getRoot yields the SquareTextView.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.maps.markerclustering.SquareTextView;

public final class MapClusterIconBinding implements ViewBinding {
  @NonNull
  private final SquareTextView rootView;

  private MapClusterIconBinding(@NonNull SquareTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapClusterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapClusterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a non-null parent only shapes layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.map_cluster_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapClusterIconBinding bind(@NonNull View rootView) {
    // Explicit runtime check, since the @NonNull annotation on the parameter does not stop a null
    // from being passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SquareTextView.
    return new MapClusterIconBinding((SquareTextView) rootView);
  }
}
