/*
 * Wraps the properties_pager_item layout, a RelativeLayout containing a DisabledSwipeViewPager and
 * a TabLayout. bind finds the pager first. It then takes the root itself as
 * propertiesSwipeContainer, then finds the TabLayout. It throws a NullPointerException with the
 * resource name of the first ID not found. Both inflate overloads end in bind, so callers get
 * either all three references or an exception.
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

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;

public final class PropertiesPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DisabledSwipeViewPager propertiesPager;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout propertiesSwipeContainer;

  /**
   * Found by ID under the root, like propertiesPager; only the container is taken from the root
   * itself.
   */
  @NonNull
  public final TabLayout tabDots;

  /**
   * Private; bind calls it only after both lookups have returned views.
   */
  private PropertiesPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DisabledSwipeViewPager propertiesPager,
      @NonNull RelativeLayout propertiesSwipeContainer, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.propertiesPager = propertiesPager;
    this.propertiesSwipeContainer = propertiesSwipeContainer;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertiesPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertiesPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching is done once, below. A true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.properties_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertiesPagerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is stored before each search, so a break leaves the missing view's ID.
    missingId: {
      id = R.id.properties_pager;
      DisabledSwipeViewPager propertiesPager = ViewBindings.findChildViewById(rootView, id);
      if (propertiesPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs after the
      // pager has been found but before tab_dots is searched.
      RelativeLayout propertiesSwipeContainer = (RelativeLayout) rootView;

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      return new PropertiesPagerItemBinding((RelativeLayout) rootView, propertiesPager,
          propertiesSwipeContainer, tabDots);
    }
    // For example, with properties_pager missing, the search stops at once and the message names
    // R.id.properties_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
