/*
 * Gives typed, non-null access to the child views of the fragment_control_center layout, whose
 * root is a RelativeLayout. Both inflate overloads inflate the layout and hand its root to bind,
 * which can also be called directly on a root inflated elsewhere. bind resolves nineteen IDs in a
 * fixed order and wraps the toolbar view in a nested ToolbarLayoutBinding partway through. It
 * builds the instance only when every ID was found, and the final fields keep the instance tied to
 * the one root passed to bind.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentControlCenterBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addPostBtn;

  @NonNull
  public final TextView addPostTv;

  @NonNull
  public final ImageButton addPropertyBtn;

  @NonNull
  public final TextView addPropertyTv;

  /**
   * Typed as plain View, so a view of any class under anchor_view satisfies bind; no narrower type
   * is assumed for it.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton composeMessageBtn;

  @NonNull
  public final ImageButton getFundedBtn;

  @NonNull
  public final TextView getFundedTv;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final Button nearYou;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameChar;

  @NonNull
  public final AutoCompleteTextView searchEt;

  @NonNull
  public final RelativeLayout searchbarLayout;

  @NonNull
  public final TextView textView;

  /**
   * Holds a nested binding built from the view with ID toolbar rather than the view itself, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final Button yourAreas;

  /**
   * Only bind calls this, and only after checking every argument for null. Several neighbouring
   * parameters share a type, such as the ImageButton and TextView pairs, so arguments swapped in
   * bind's call would still compile; the order there must match this list.
   */
  private FragmentControlCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addPostBtn, @NonNull TextView addPostTv,
      @NonNull ImageButton addPropertyBtn, @NonNull TextView addPropertyTv, @NonNull View anchorView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageButton composeMessageBtn,
      @NonNull ImageButton getFundedBtn, @NonNull TextView getFundedTv,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull Button nearYou,
      @NonNull ImageView profileImage, @NonNull TextView profileName,
      @NonNull TextView profileNameChar, @NonNull AutoCompleteTextView searchEt,
      @NonNull RelativeLayout searchbarLayout, @NonNull TextView textView,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull Button yourAreas) {
    this.rootView = rootView;
    this.addPostBtn = addPostBtn;
    this.addPostTv = addPostTv;
    this.addPropertyBtn = addPropertyBtn;
    this.addPropertyTv = addPropertyTv;
    this.anchorView = anchorView;
    this.buttonsLayout = buttonsLayout;
    this.composeMessageBtn = composeMessageBtn;
    this.getFundedBtn = getFundedBtn;
    this.getFundedTv = getFundedTv;
    this.investorPhotoBlock = investorPhotoBlock;
    this.nearYou = nearYou;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileNameChar = profileNameChar;
    this.searchEt = searchEt;
    this.searchbarLayout = searchbarLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.yourAreas = yourAreas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters have no container to be
    // resolved against, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // parent rather than the layout root bind needs; passing parent still lets it build matching
    // LayoutParams. With attachToParent true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_control_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a failure it holds the ID that failed;
      // for example, with add_post_btn found and add_post_tv missing, the error names add_post_tv.
      // With several views missing, the earliest in this order is reported.
      id = R.id.add_post_btn;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than breaking out.
      ImageButton addPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPostBtn == null) {
        break missingId;
      }

      id = R.id.add_post_tv;
      TextView addPostTv = ViewBindings.findChildViewById(rootView, id);
      if (addPostTv == null) {
        break missingId;
      }

      id = R.id.add_property_btn;
      ImageButton addPropertyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPropertyBtn == null) {
        break missingId;
      }

      id = R.id.add_property_tv;
      TextView addPropertyTv = ViewBindings.findChildViewById(rootView, id);
      if (addPropertyTv == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.compose_message_btn;
      ImageButton composeMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (composeMessageBtn == null) {
        break missingId;
      }

      id = R.id.get_funded_btn;
      ImageButton getFundedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getFundedBtn == null) {
        break missingId;
      }

      id = R.id.get_funded_tv;
      TextView getFundedTv = ViewBindings.findChildViewById(rootView, id);
      if (getFundedTv == null) {
        break missingId;
      }

      id = R.id.investor_photo_block;
      RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (investorPhotoBlock == null) {
        break missingId;
      }

      id = R.id.near_you;
      Button nearYou = ViewBindings.findChildViewById(rootView, id);
      if (nearYou == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_char;
      TextView profileNameChar = ViewBindings.findChildViewById(rootView, id);
      if (profileNameChar == null) {
        break missingId;
      }

      id = R.id.search_et;
      AutoCompleteTextView searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchbar_layout;
      RelativeLayout searchbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchbarLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built here, before your_areas is looked up; if your_areas is
      // then missing, this binding is discarded and the error names your_areas. Any exception from
      // ToolbarLayoutBinding.bind surfaces before the your_areas check runs.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.your_areas;
      Button yourAreas = ViewBindings.findChildViewById(rootView, id);
      if (yourAreas == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout; another root type throws
      // ClassCastException after all lookups succeeded.
      return new FragmentControlCenterBinding((RelativeLayout) rootView, addPostBtn, addPostTv,
          addPropertyBtn, addPropertyTv, anchorView, buttonsLayout, composeMessageBtn, getFundedBtn,
          getFundedTv, investorPhotoBlock, nearYou, profileImage, profileName, profileNameChar,
          searchEt, searchbarLayout, textView, binding_toolbar, yourAreas);
    }
    // Reached only by a break from the labeled block; getResourceName turns the numeric id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
