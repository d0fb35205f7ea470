/*
 * Holds typed references to the views of the fragment_add_property_second layout, whose root is a
 * RelativeLayout: an image header, bath, bedroom and square-footage inputs, two spinners, a next
 * button, a progress bar and an embedded toolbar. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing view tree to bind. Both routes end in bind, which
 * looks up every child by id and only then calls the private constructor. A layout missing any of
 * those ids makes bind throw rather than return a partial binding, so every public field is set
 * once construction succeeds.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentAddPropertySecondBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProperty1;

  @NonNull
  public final ImageView addProperty1Circles;

  @NonNull
  public final RelativeLayout addPropertyImageContainer;

  @NonNull
  public final EditText bath;

  @NonNull
  public final ImageView bathroomIcon;

  @NonNull
  public final EditText bedrooms;

  @NonNull
  public final ImageView bedroomsIcon;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner propertyTypeSpinner;

  @NonNull
  public final Spinner secondaryTypeProperty;

  @NonNull
  public final EditText sqftField;

  @NonNull
  public final ImageView sqftIcon;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument reaches it
   * as null.
   */
  private FragmentAddPropertySecondBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addProperty1, @NonNull ImageView addProperty1Circles,
      @NonNull RelativeLayout addPropertyImageContainer, @NonNull EditText bath,
      @NonNull ImageView bathroomIcon, @NonNull EditText bedrooms, @NonNull ImageView bedroomsIcon,
      @NonNull Button nextBtn, @NonNull ProgressBar progressBar,
      @NonNull Spinner propertyTypeSpinner, @NonNull Spinner secondaryTypeProperty,
      @NonNull EditText sqftField, @NonNull ImageView sqftIcon,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.addProperty1 = addProperty1;
    this.addProperty1Circles = addProperty1Circles;
    this.addPropertyImageContainer = addPropertyImageContainer;
    this.bath = bath;
    this.bathroomIcon = bathroomIcon;
    this.bedrooms = bedrooms;
    this.bedroomsIcon = bedroomsIcon;
    this.nextBtn = nextBtn;
    this.progressBar = progressBar;
    this.propertyTypeSpinner = propertyTypeSpinner;
    this.secondaryTypeProperty = secondaryTypeProperty;
    this.sqftField = sqftField;
    this.sqftIcon = sqftIcon;
    this.toolbar = toolbar;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the RelativeLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentAddPropertySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater with attachToRoot false so that the root's layout
   * params come from it, and attaching is done separately by addView. Passing attachToParent as
   * true needs a non-null parent.
   */
  @NonNull
  public static FragmentAddPropertySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_property_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one absent, so if bath and bedrooms
   * were both missing, only bath would be named in the error.
   */
  @NonNull
  public static FragmentAddPropertySecondBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with the missing id set.
    int id;
    missingId: {
      id = R.id.add_property1;
      ImageView addProperty1 = ViewBindings.findChildViewById(rootView, id);
      if (addProperty1 == null) {
        break missingId;
      }

      id = R.id.add_property1_circles;
      ImageView addProperty1Circles = ViewBindings.findChildViewById(rootView, id);
      if (addProperty1Circles == null) {
        break missingId;
      }

      id = R.id.add_property_image_container;
      RelativeLayout addPropertyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPropertyImageContainer == null) {
        break missingId;
      }

      id = R.id.bath;
      EditText bath = ViewBindings.findChildViewById(rootView, id);
      if (bath == null) {
        break missingId;
      }

      id = R.id.bathroom_icon;
      ImageView bathroomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bathroomIcon == null) {
        break missingId;
      }

      id = R.id.bedrooms;
      EditText bedrooms = ViewBindings.findChildViewById(rootView, id);
      if (bedrooms == null) {
        break missingId;
      }

      id = R.id.bedrooms_icon;
      ImageView bedroomsIcon = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsIcon == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.property_type_spinner;
      Spinner propertyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (propertyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.secondary_type_property;
      Spinner secondaryTypeProperty = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTypeProperty == null) {
        break missingId;
      }

      id = R.id.sqft_field;
      EditText sqftField = ViewBindings.findChildViewById(rootView, id);
      if (sqftField == null) {
        break missingId;
      }

      id = R.id.sqft_icon;
      ImageView sqftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sqftIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because its own binding class then wraps it;
      // anything that binding's bind throws leaves this method before type_icon is checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new FragmentAddPropertySecondBinding((RelativeLayout) rootView, addProperty1,
          addProperty1Circles, addPropertyImageContainer, bath, bathroomIcon, bedrooms,
          bedroomsIcon, nextBtn, progressBar, propertyTypeSpinner, secondaryTypeProperty, sqftField,
          sqftIcon, binding_toolbar, typeIcon);
    }
    // getResourceName gives the full name. For example, a missing bath field reports
    // "com.daltevex.connectedinvestors:id/bath".
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means one id in the block had no view; the message joins the fixed prefix
    // to that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
