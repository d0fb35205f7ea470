/*
 * Binds the search bar layout: a RelativeLayout root, also kept as searchbarLayout, and one
 * AutoCompleteTextView found by id. With only one required child, bind checks it directly and
 * throws right away instead of using a labelled block.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class SearchbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView searchEt;

  /**
   * Same object as the root, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout searchbarLayout;

  private SearchbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView searchEt, @NonNull RelativeLayout searchbarLayout) {
    this.rootView = rootView;
    this.searchEt = searchEt;
    this.searchbarLayout = searchbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchbarBinding bind(@NonNull View rootView) {
    // The only id lookup; when search_et is absent, the thrown message carries its full resource
    // name from getResourceName.
    int id = R.id.search_et;
    AutoCompleteTextView searchEt = ViewBindings.findChildViewById(rootView, id);
    if (searchEt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout; this runs only after
    // search_et was found.
    RelativeLayout searchbarLayout = (RelativeLayout) rootView;

    return new SearchbarBinding((RelativeLayout) rootView, searchEt, searchbarLayout);
  }
}
