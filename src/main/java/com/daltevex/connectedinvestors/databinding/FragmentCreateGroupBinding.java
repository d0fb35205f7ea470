/*
 * Gives typed, non-null access to the child views of the fragment_create_group layout, whose root
 * is a RelativeLayout. Those views are two EditText fields, a CheckBox, an AutoCompleteTextView, a
 * ProgressBar, a Button, an ImageView and a toolbar wrapped in a nested ToolbarLayoutBinding. Both
 * inflate overloads inflate the layout and hand its root to bind, which checks eight IDs in a
 * fixed order. The instance is built only when every ID is found.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentCreateGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProperty1;

  @NonNull
  public final Button createGroup;

  @NonNull
  public final EditText groupDescription;

  @NonNull
  public final EditText groupName;

  @NonNull
  public final CheckBox isPublic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView searchLocation;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * groupDescription and groupName are both EditText and adjacent here, so swapping them in bind's
   * call would still compile; the argument order there must match this list.
   */
  private FragmentCreateGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addProperty1, @NonNull Button createGroup,
      @NonNull EditText groupDescription, @NonNull EditText groupName, @NonNull CheckBox isPublic,
      @NonNull ProgressBar progressBar, @NonNull AutoCompleteTextView searchLocation,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.addProperty1 = addProperty1;
    this.createGroup = createGroup;
    this.groupDescription = groupDescription;
    this.groupName = groupName;
    this.isPublic = isPublic;
    this.progressBar = progressBar;
    this.searchLocation = searchLocation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; with
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a failed lookup leaves it holding the failing
      // ID; for example, with add_property1 found and create_group missing, the error names
      // create_group.
      id = R.id.add_property1;
      ImageView addProperty1 = ViewBindings.findChildViewById(rootView, id);
      if (addProperty1 == null) {
        break missingId;
      }

      id = R.id.create_group;
      Button createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.group_description;
      EditText groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_name;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.is_public;
      // A view of a class other than CheckBox under is_public throws ClassCastException at this
      // assignment instead of breaking out, because findChildViewById is generic.
      CheckBox isPublic = ViewBindings.findChildViewById(rootView, id);
      if (isPublic == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_location;
      AutoCompleteTextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is the last ID checked, so this nested binding is created only after every other
      // lookup succeeded.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the bound root itself to be a RelativeLayout, otherwise
      // ClassCastException.
      return new FragmentCreateGroupBinding((RelativeLayout) rootView, addProperty1, createGroup,
          groupDescription, groupName, isPublic, progressBar, searchLocation, binding_toolbar);
    }
    // Reached only by a break from the labeled block; getResourceName gives the package:type/entry
    // name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
