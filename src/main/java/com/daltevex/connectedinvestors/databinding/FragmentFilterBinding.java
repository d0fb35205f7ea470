/*
 * Gives typed access to every view in R.layout.fragment_filter. That includes seven switches, each
 * with a label and a description TextView, two spinners, a RangeBar with TextViews named for its
 * sides, a button, three FrameLayout containers each paired with an ImageView arrow, and a nested
 * toolbar binding. Both inflate overloads build the tree and hand its root to bind. bind looks up
 * 38 ids in turn, stops at the first absent one and throws with that id's resource name. Otherwise
 * it builds the instance through the private constructor, and callers then read the public final
 * fields.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.materialrangebar.RangeBar;

/**
 * The constructor is private, so instances come only from bind. Every field is assigned once
 * there, so a binding cannot later be pointed at different views.
 */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven switch groups follow one pattern: a Switch, a label TextView and a description
   * TextView, with bank_owned and ci_marketplace also having an ImageView. Each field comes from
   * the snake-case id of the same words, as bind shows.
   */
  @NonNull
  public final TextView bankOwnedDescription;

  @NonNull
  public final ImageView bankOwnedImageView;

  @NonNull
  public final TextView bankOwnedLabel;

  @NonNull
  public final Switch bankOwnedSwitch;

  @NonNull
  public final TextView ciMarketplaceDescription;

  @NonNull
  public final ImageView ciMarketplaceImageView;

  @NonNull
  public final TextView ciMarketplaceLabel;

  @NonNull
  public final Switch ciMarketplaceSwitch;

  @NonNull
  public final TextView commercialDescription;

  @NonNull
  public final TextView commercialLabel;

  @NonNull
  public final Switch commercialSwitch;

  @NonNull
  public final ImageView dealTypeArrow;

  /**
   * dealType, propertyType and userFilters each pair a FrameLayout container with an ImageView
   * arrow. Of the three, only dealType also has a label TextView.
   */
  @NonNull
  public final FrameLayout dealTypeContainer;

  @NonNull
  public final TextView dealTypeLabel;

  @NonNull
  public final TextView landDescription;

  @NonNull
  public final TextView landLabel;

  @NonNull
  public final Switch landSwitch;

  /**
   * This is typed as TextView, not RangeBar, and so is rightRangeBar. Code that needs the bar
   * itself must use rangeBar.
   */
  @NonNull
  public final TextView leftRangeBar;

  @NonNull
  public final TextView multifamilyDescription;

  @NonNull
  public final TextView multifamilyLabel;

  @NonNull
  public final Switch multifamilySwitch;

  /**
   * propertyGradeSpinner and squareFeetSpinner are the two Spinner views. bind checks only that
   * they exist, so their adapters and selections are left to the code holding this binding.
   */
  @NonNull
  public final Spinner propertyGradeSpinner;

  @NonNull
  public final ImageView propertyTypeArrow;

  @NonNull
  public final FrameLayout propertyTypeContainer;

  /**
   * RangeBar is the class from the app's materialrangebar package. bind only finds it under
   * range_bar and casts it; it does not configure it.
   */
  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final TextView rightRangeBar;

  @NonNull
  public final TextView savedProspectsDescription;

  @NonNull
  public final TextView savedProspectsLabel;

  @NonNull
  public final Switch savedProspectsSwitch;

  /**
   * This is the only Button in the binding. bind attaches no listeners, so click handling belongs
   * to whoever holds the binding.
   */
  @NonNull
  public final Button setFilterButton;

  @NonNull
  public final TextView singleFamilyDescription;

  @NonNull
  public final TextView singleFamilyLabel;

  @NonNull
  public final Switch singleFamilySwitch;

  /**
   * squareFeet is a TextView and squareFeetSpinner is the Spinner. They use separate ids, so both
   * must exist under the root for bind to succeed.
   */
  @NonNull
  public final TextView squareFeet;

  @NonNull
  public final Spinner squareFeetSpinner;

  /**
   * This uses ToolbarLayoutFilterTypeBinding rather than the ToolbarLayoutBinding used by the
   * favorite-properties screen. It is built from the view with id toolbar, so the toolbar's
   * children are reached through this field.
   */
  @NonNull
  public final ToolbarLayoutFilterTypeBinding toolbar;

  @NonNull
  public final ImageView userFiltersArrow;

  @NonNull
  public final FrameLayout userFiltersContainer;

  /**
   * Parameters follow the same alphabetical order as the fields. Many share a type such as
   * TextView or Switch, so swapping two of them at the call site would still compile but wire
   * fields to the wrong views.
   */
  private FragmentFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bankOwnedDescription, @NonNull ImageView bankOwnedImageView,
      @NonNull TextView bankOwnedLabel, @NonNull Switch bankOwnedSwitch,
      @NonNull TextView ciMarketplaceDescription, @NonNull ImageView ciMarketplaceImageView,
      @NonNull TextView ciMarketplaceLabel, @NonNull Switch ciMarketplaceSwitch,
      @NonNull TextView commercialDescription, @NonNull TextView commercialLabel,
      @NonNull Switch commercialSwitch, @NonNull ImageView dealTypeArrow,
      @NonNull FrameLayout dealTypeContainer, @NonNull TextView dealTypeLabel,
      @NonNull TextView landDescription, @NonNull TextView landLabel, @NonNull Switch landSwitch,
      @NonNull TextView leftRangeBar, @NonNull TextView multifamilyDescription,
      @NonNull TextView multifamilyLabel, @NonNull Switch multifamilySwitch,
      @NonNull Spinner propertyGradeSpinner, @NonNull ImageView propertyTypeArrow,
      @NonNull FrameLayout propertyTypeContainer, @NonNull RangeBar rangeBar,
      @NonNull TextView rightRangeBar, @NonNull TextView savedProspectsDescription,
      @NonNull TextView savedProspectsLabel, @NonNull Switch savedProspectsSwitch,
      @NonNull Button setFilterButton, @NonNull TextView singleFamilyDescription,
      @NonNull TextView singleFamilyLabel, @NonNull Switch singleFamilySwitch,
      @NonNull TextView squareFeet, @NonNull Spinner squareFeetSpinner,
      @NonNull ToolbarLayoutFilterTypeBinding toolbar, @NonNull ImageView userFiltersArrow,
      @NonNull FrameLayout userFiltersContainer) {
    // These are plain stores with no checks. The non-null guarantee rests on bind having rejected
    // every missing view before calling here.
    this.rootView = rootView;
    this.bankOwnedDescription = bankOwnedDescription;
    this.bankOwnedImageView = bankOwnedImageView;
    this.bankOwnedLabel = bankOwnedLabel;
    this.bankOwnedSwitch = bankOwnedSwitch;
    this.ciMarketplaceDescription = ciMarketplaceDescription;
    this.ciMarketplaceImageView = ciMarketplaceImageView;
    this.ciMarketplaceLabel = ciMarketplaceLabel;
    this.ciMarketplaceSwitch = ciMarketplaceSwitch;
    this.commercialDescription = commercialDescription;
    this.commercialLabel = commercialLabel;
    this.commercialSwitch = commercialSwitch;
    this.dealTypeArrow = dealTypeArrow;
    this.dealTypeContainer = dealTypeContainer;
    this.dealTypeLabel = dealTypeLabel;
    this.landDescription = landDescription;
    this.landLabel = landLabel;
    this.landSwitch = landSwitch;
    this.leftRangeBar = leftRangeBar;
    this.multifamilyDescription = multifamilyDescription;
    this.multifamilyLabel = multifamilyLabel;
    this.multifamilySwitch = multifamilySwitch;
    this.propertyGradeSpinner = propertyGradeSpinner;
    this.propertyTypeArrow = propertyTypeArrow;
    this.propertyTypeContainer = propertyTypeContainer;
    this.rangeBar = rangeBar;
    this.rightRangeBar = rightRangeBar;
    this.savedProspectsDescription = savedProspectsDescription;
    this.savedProspectsLabel = savedProspectsLabel;
    this.savedProspectsSwitch = savedProspectsSwitch;
    this.setFilterButton = setFilterButton;
    this.singleFamilyDescription = singleFamilyDescription;
    this.singleFamilyLabel = singleFamilyLabel;
    this.singleFamilySwitch = singleFamilySwitch;
    this.squareFeet = squareFeet;
    this.squareFeetSpinner = squareFeetSpinner;
    this.toolbar = toolbar;
    this.userFiltersArrow = userFiltersArrow;
    this.userFiltersContainer = userFiltersContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout, narrower than ViewBinding's View, so callers can use RelativeLayout
    // methods without a cast. On the inflate path this is the inflated layout root, never the
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root gets no container layout params and
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. With true it would return the
    // parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is appended as the
      // parent's last child before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent the error
    // names the first. For example, if land_switch and range_bar are both missing, bind stops at
    // land_switch and never reaches range_bar.
    missingId: {
      id = R.id.bank_owned_description;
      // Each result is cast to its declared type at assignment. A view of a different class under
      // this id fails with ClassCastException here, not through the missing-view path.
      TextView bankOwnedDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankOwnedDescription == null) {
        break missingId;
      }

      id = R.id.bank_owned_image_view;
      ImageView bankOwnedImageView = ViewBindings.findChildViewById(rootView, id);
      if (bankOwnedImageView == null) {
        break missingId;
      }

      id = R.id.bank_owned_label;
      TextView bankOwnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankOwnedLabel == null) {
        break missingId;
      }

      id = R.id.bank_owned_switch;
      Switch bankOwnedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bankOwnedSwitch == null) {
        break missingId;
      }

      id = R.id.ci_marketplace_description;
      TextView ciMarketplaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ciMarketplaceDescription == null) {
        break missingId;
      }

      id = R.id.ci_marketplace_image_view;
      ImageView ciMarketplaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (ciMarketplaceImageView == null) {
        break missingId;
      }

      id = R.id.ci_marketplace_label;
      TextView ciMarketplaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (ciMarketplaceLabel == null) {
        break missingId;
      }

      id = R.id.ci_marketplace_switch;
      Switch ciMarketplaceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ciMarketplaceSwitch == null) {
        break missingId;
      }

      id = R.id.commercial_description;
      TextView commercialDescription = ViewBindings.findChildViewById(rootView, id);
      if (commercialDescription == null) {
        break missingId;
      }

      id = R.id.commercial_label;
      TextView commercialLabel = ViewBindings.findChildViewById(rootView, id);
      if (commercialLabel == null) {
        break missingId;
      }

      id = R.id.commercial_switch;
      Switch commercialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commercialSwitch == null) {
        break missingId;
      }

      id = R.id.deal_type_arrow;
      ImageView dealTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeArrow == null) {
        break missingId;
      }

      // deal_type_container is looked up from rootView independently of deal_type_arrow and
      // deal_type_label. The check holds wherever each view sits under rootView, whatever their
      // nesting.
      id = R.id.deal_type_container;
      FrameLayout dealTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeContainer == null) {
        break missingId;
      }

      id = R.id.deal_type_label;
      TextView dealTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeLabel == null) {
        break missingId;
      }

      id = R.id.land_description;
      TextView landDescription = ViewBindings.findChildViewById(rootView, id);
      if (landDescription == null) {
        break missingId;
      }

      id = R.id.land_label;
      TextView landLabel = ViewBindings.findChildViewById(rootView, id);
      if (landLabel == null) {
        break missingId;
      }

      id = R.id.land_switch;
      Switch landSwitch = ViewBindings.findChildViewById(rootView, id);
      if (landSwitch == null) {
        break missingId;
      }

      id = R.id.left_range_bar;
      TextView leftRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (leftRangeBar == null) {
        break missingId;
      }

      id = R.id.multifamily_description;
      TextView multifamilyDescription = ViewBindings.findChildViewById(rootView, id);
      if (multifamilyDescription == null) {
        break missingId;
      }

      id = R.id.multifamily_label;
      TextView multifamilyLabel = ViewBindings.findChildViewById(rootView, id);
      if (multifamilyLabel == null) {
        break missingId;
      }

      id = R.id.multifamily_switch;
      Switch multifamilySwitch = ViewBindings.findChildViewById(rootView, id);
      if (multifamilySwitch == null) {
        break missingId;
      }

      id = R.id.property_grade_spinner;
      Spinner propertyGradeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (propertyGradeSpinner == null) {
        break missingId;
      }

      id = R.id.property_type_arrow;
      ImageView propertyTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (propertyTypeArrow == null) {
        break missingId;
      }

      id = R.id.property_type_container;
      FrameLayout propertyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertyTypeContainer == null) {
        break missingId;
      }

      id = R.id.range_bar;
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.right_range_bar;
      TextView rightRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rightRangeBar == null) {
        break missingId;
      }

      id = R.id.saved_prospects_description;
      TextView savedProspectsDescription = ViewBindings.findChildViewById(rootView, id);
      if (savedProspectsDescription == null) {
        break missingId;
      }

      id = R.id.saved_prospects_label;
      TextView savedProspectsLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedProspectsLabel == null) {
        break missingId;
      }

      id = R.id.saved_prospects_switch;
      Switch savedProspectsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savedProspectsSwitch == null) {
        break missingId;
      }

      id = R.id.set_filter_button;
      Button setFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (setFilterButton == null) {
        break missingId;
      }

      id = R.id.single_family_description;
      TextView singleFamilyDescription = ViewBindings.findChildViewById(rootView, id);
      if (singleFamilyDescription == null) {
        break missingId;
      }

      id = R.id.single_family_label;
      TextView singleFamilyLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleFamilyLabel == null) {
        break missingId;
      }

      id = R.id.single_family_switch;
      Switch singleFamilySwitch = ViewBindings.findChildViewById(rootView, id);
      if (singleFamilySwitch == null) {
        break missingId;
      }

      id = R.id.square_feet;
      TextView squareFeet = ViewBindings.findChildViewById(rootView, id);
      if (squareFeet == null) {
        break missingId;
      }

      id = R.id.square_feet_spinner;
      Spinner squareFeetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (squareFeetSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarLayoutFilterTypeBinding.bind resolves the toolbar's inner views. Anything it throws
      // leaves this method before user_filters_arrow and user_filters_container are checked.
      ToolbarLayoutFilterTypeBinding binding_toolbar = ToolbarLayoutFilterTypeBinding.bind(toolbar);

      id = R.id.user_filters_arrow;
      ImageView userFiltersArrow = ViewBindings.findChildViewById(rootView, id);
      if (userFiltersArrow == null) {
        break missingId;
      }

      id = R.id.user_filters_container;
      FrameLayout userFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (userFiltersContainer == null) {
        break missingId;
      }

      // Reached only when all 38 lookups found a view. The RelativeLayout cast runs here, so a
      // root of another type fails with ClassCastException after the lookups, not with the
      // missing-view error.
      return new FragmentFilterBinding((RelativeLayout) rootView, bankOwnedDescription,
          bankOwnedImageView, bankOwnedLabel, bankOwnedSwitch, ciMarketplaceDescription,
          ciMarketplaceImageView, ciMarketplaceLabel, ciMarketplaceSwitch, commercialDescription,
          commercialLabel, commercialSwitch, dealTypeArrow, dealTypeContainer, dealTypeLabel,
          landDescription, landLabel, landSwitch, leftRangeBar, multifamilyDescription,
          multifamilyLabel, multifamilySwitch, propertyGradeSpinner, propertyTypeArrow,
          propertyTypeContainer, rangeBar, rightRangeBar, savedProspectsDescription,
          savedProspectsLabel, savedProspectsSwitch, setFilterButton, singleFamilyDescription,
          singleFamilyLabel, singleFamilySwitch, squareFeet, squareFeetSpinner, binding_toolbar,
          userFiltersArrow, userFiltersContainer);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, of the form
    // package:id/name. With land_switch absent, for example, the message ends in id/land_switch
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause. The
    // screen fails at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
