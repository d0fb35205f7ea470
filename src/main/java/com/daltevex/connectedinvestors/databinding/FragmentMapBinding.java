/*
 * Gives typed, ready-made references to the views of R.layout.fragment_map, so callers need no id
 * lookups of their own. inflate builds the view tree and hands its root to bind. bind resolves
 * each required child by id, wraps the toolbar subtree in a ToolbarLayoutBinding and passes
 * everything to the private constructor. An instance exists only after every lookup has succeeded,
 * so all its fields are non-null and, being final, never change afterwards.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.daltevex.connectedinvestors.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to RelativeLayout, so a layout whose root is
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonList;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout filterButton;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final ImageView iconCloseSearch;

  @NonNull
  public final ImageView iconMyLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout saveSearchButton;

  @NonNull
  public final TextView saveSearchTv;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final RelativeLayout searchThisAreaButton;

  @NonNull
  public final ImageView searchThisAreaLogo;

  @NonNull
  public final ImageButton swipeIb;

  /**
   * This is the nested binding for the toolbar view rather than the raw view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final ImageButton userProperties;

  @NonNull
  public final ImageButton userSavedProspects;

  /**
   * The constructor only stores references; every null check happens in bind, its sole caller.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonList, @NonNull RelativeLayout container,
      @NonNull RelativeLayout filterButton, @NonNull TextView filterTv,
      @NonNull ImageView iconCloseSearch, @NonNull ImageView iconMyLocation, @NonNull MapView map,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout saveSearchButton,
      @NonNull TextView saveSearchTv, @NonNull RelativeLayout searchContainer,
      @NonNull AutoCompleteTextView searchField, @NonNull RelativeLayout searchThisAreaButton,
      @NonNull ImageView searchThisAreaLogo, @NonNull ImageButton swipeIb,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull ImageButton userProperties,
      @NonNull ImageButton userSavedProspects) {
    this.rootView = rootView;
    this.buttonList = buttonList;
    this.container = container;
    this.filterButton = filterButton;
    this.filterTv = filterTv;
    this.iconCloseSearch = iconCloseSearch;
    this.iconMyLocation = iconMyLocation;
    this.map = map;
    this.progressBar = progressBar;
    this.saveSearchButton = saveSearchButton;
    this.saveSearchTv = saveSearchTv;
    this.searchContainer = searchContainer;
    this.searchField = searchField;
    this.searchThisAreaButton = searchThisAreaButton;
    this.searchThisAreaLogo = searchThisAreaLogo;
    this.swipeIb = swipeIb;
    this.toolbar = toolbar;
    this.userProperties = userProperties;
    this.userSavedProspects = userSavedProspects;
  }

  /**
   * The return type is narrowed from View to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout params from a container and
   * is attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and when attachToParent is true the root is added
   * with parent.addView instead. A non-null parent still lets the inflater build layout params for
   * the root. With attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view tree inflated elsewhere. Lookups run in field order and id always
   * holds the id being tried, so the exception names only the first missing view. For example,
   * with both map and toolbar absent, only map is reported.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The block's only normal exit is the return at its end, so the lines after the block run only
    // after a break.
    missingId: {
      id = R.id.button_list;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches. The result type is inferred from the variable, so a view with
      // this id but another class throws a ClassCastException instead of breaking.
      ImageButton buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filter_button;
      RelativeLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.icon_close_search;
      ImageView iconCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseSearch == null) {
        break missingId;
      }

      id = R.id.icon_my_location;
      ImageView iconMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconMyLocation == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_search_button;
      RelativeLayout saveSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchButton == null) {
        break missingId;
      }

      id = R.id.save_search_tv;
      TextView saveSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchTv == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_field;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_this_area_button;
      RelativeLayout searchThisAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (searchThisAreaButton == null) {
        break missingId;
      }

      id = R.id.search_this_area_logo;
      ImageView searchThisAreaLogo = ViewBindings.findChildViewById(rootView, id);
      if (searchThisAreaLogo == null) {
        break missingId;
      }

      id = R.id.swipe_ib;
      ImageButton swipeIb = ViewBindings.findChildViewById(rootView, id);
      if (swipeIb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first taken as a plain View so that its absence is reported as R.id.toolbar
      // before any nested binding is attempted.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if ToolbarLayoutBinding.bind
      // throws, the user_properties and user_saved_prospects checks never run.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.user_properties;
      ImageButton userProperties = ViewBindings.findChildViewById(rootView, id);
      if (userProperties == null) {
        break missingId;
      }

      id = R.id.user_saved_prospects;
      ImageButton userSavedProspects = ViewBindings.findChildViewById(rootView, id);
      if (userSavedProspects == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root of the wrong type
      // passes all the lookups and fails at this point.
      return new FragmentMapBinding((RelativeLayout) rootView, buttonList, container, filterButton,
          filterTv, iconCloseSearch, iconMyLocation, map, progressBar, saveSearchButton,
          saveSearchTv, searchContainer, searchField, searchThisAreaButton, searchThisAreaLogo,
          swipeIb, binding_toolbar, userProperties, userSavedProspects);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which gives a
    // readable message, for example one ending in id/map when the map view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
