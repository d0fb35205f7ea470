/*
 * Binds the fragment_add_property_third layout, a RelativeLayout with the same image header and
 * next button as the second step plus price, arv, total-rents and occupancy-rate inputs, two text
 * labels and an embedded toolbar. Both inflate overloads funnel into bind, which resolves each id
 * in turn, wraps the toolbar view in its own binding and then passes everything to the private
 * constructor. The first missing id aborts binding with an exception, so a returned instance never
 * has an unset field.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentAddPropertyThirdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProperty1;

  @NonNull
  public final ImageView addProperty1Circles;

  @NonNull
  public final RelativeLayout addPropertyImageContainer;

  @NonNull
  public final EditText arvField;

  @NonNull
  public final TextView enterInformation;

  @NonNull
  public final TextView ifOccRate;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText occRate;

  @NonNull
  public final EditText price;

  /**
   * Nested binding over the toolbar view; bind creates it right after the toolbar lookup and
   * before total_rents is searched.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final EditText totalRents;

  /**
   * Reachable only from bind, so callers cannot build a binding from hand-picked views.
   */
  private FragmentAddPropertyThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addProperty1, @NonNull ImageView addProperty1Circles,
      @NonNull RelativeLayout addPropertyImageContainer, @NonNull EditText arvField,
      @NonNull TextView enterInformation, @NonNull TextView ifOccRate, @NonNull Button nextBtn,
      @NonNull EditText occRate, @NonNull EditText price, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull EditText totalRents) {
    this.rootView = rootView;
    this.addProperty1 = addProperty1;
    this.addProperty1Circles = addProperty1Circles;
    this.addPropertyImageContainer = addPropertyImageContainer;
    this.arvField = arvField;
    this.enterInformation = enterInformation;
    this.ifOccRate = ifOccRate;
    this.nextBtn = nextBtn;
    this.occRate = occRate;
    this.price = price;
    this.toolbar = toolbar;
    this.totalRents = totalRents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, which in the other overload means the view is never added to a
   * container.
   */
  @NonNull
  public static FragmentAddPropertyThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent dereferences parent, so parent must then be non-null; with false, the
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static FragmentAddPropertyThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_property_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, so with both occ_rate and price absent, the error names
   * occ_rate, the earlier check.
   */
  @NonNull
  public static FragmentAddPropertyThirdBinding bind(@NonNull View rootView) {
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

      id = R.id.arv_field;
      EditText arvField = ViewBindings.findChildViewById(rootView, id);
      if (arvField == null) {
        break missingId;
      }

      id = R.id.enter_information;
      TextView enterInformation = ViewBindings.findChildViewById(rootView, id);
      if (enterInformation == null) {
        break missingId;
      }

      id = R.id.if_occ_rate;
      TextView ifOccRate = ViewBindings.findChildViewById(rootView, id);
      if (ifOccRate == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.occ_rate;
      EditText occRate = ViewBindings.findChildViewById(rootView, id);
      if (occRate == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own bind escapes here, before total_rents is looked up.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.total_rents;
      EditText totalRents = ViewBindings.findChildViewById(rootView, id);
      if (totalRents == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; the child lookups do not check
      // that.
      return new FragmentAddPropertyThirdBinding((RelativeLayout) rootView, addProperty1,
          addProperty1Circles, addPropertyImageContainer, arvField, enterInformation, ifOccRate,
          nextBtn, occRate, price, binding_toolbar, totalRents);
    }
    // The message carries the full resource name, such as
    // "com.daltevex.connectedinvestors:id/price" when price is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id holds the resource that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
