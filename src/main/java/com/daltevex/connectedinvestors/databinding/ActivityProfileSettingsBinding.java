/*
 * Holds typed references to the views of the profile settings layout, so callers can use them
 * without repeated id lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up fifteen child views in a fixed order,
 * wraps the included toolbar in its own binding, and builds a holder whose fields are all final.
 * If any view is absent, bind throws rather than returning a partial object. getRoot then returns
 * the RelativeLayout the caller attaches or shows.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ActivityProfileSettingsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout's top element has to be one;
   * otherwise binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addLocation;

  @NonNull
  public final ImageButton deleteAvatar;

  @NonNull
  public final EditText descriptionContent;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final RecyclerView listProfileLicenses;

  @NonNull
  public final RecyclerView listProfileLocations;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final ImageView profileSettingsAvatar;

  @NonNull
  public final Spinner profileSettingsSpinnerInterestedIn;

  @NonNull
  public final Spinner profileSettingsSpinnerStrategies;

  @NonNull
  public final EditText profileTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveProfileSettingsBtn;

  /**
   * Not a raw view: the view found under R.id.toolbar is wrapped in a ToolbarLayoutBinding, so its
   * own children are reached through that nested binding.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; each
   * field is final and set once here.
   */
  private ActivityProfileSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addLocation, @NonNull ImageButton deleteAvatar,
      @NonNull EditText descriptionContent, @NonNull TextView investorNameChar,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull RecyclerView listProfileLicenses,
      @NonNull RecyclerView listProfileLocations, @NonNull TextView profileDescription,
      @NonNull ImageView profileSettingsAvatar, @NonNull Spinner profileSettingsSpinnerInterestedIn,
      @NonNull Spinner profileSettingsSpinnerStrategies, @NonNull EditText profileTitle,
      @NonNull ProgressBar progressBar, @NonNull Button saveProfileSettingsBtn,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.deleteAvatar = deleteAvatar;
    this.descriptionContent = descriptionContent;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.listProfileLicenses = listProfileLicenses;
    this.listProfileLocations = listProfileLocations;
    this.profileDescription = profileDescription;
    this.profileSettingsAvatar = profileSettingsAvatar;
    this.profileSettingsSpinnerInterestedIn = profileSettingsSpinnerInterestedIn;
    this.profileSettingsSpinnerStrategies = profileSettingsSpinnerStrategies;
    this.profileTitle = profileTitle;
    this.progressBar = progressBar;
    this.saveProfileSettingsBtn = saveProfileSettingsBtn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view on every call, which satisfies ViewBinding; it is the view inflate
   * produced or the one passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching, so the root gets no layout params from a parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. The parent is still
    // given so the inflater can build layout params that suit it. Attaching is done separately
    // below, so bind runs on this layout's own root and not on the parent that LayoutInflater
    // would return when attaching.
    View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The ids are checked in field order, so if
   * both delete_avatar and profile_title are absent, the exception names delete_avatar and
   * profile_title is never looked up.
   */
  @NonNull
  public static ActivityProfileSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.add_location;
      TextView addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.delete_avatar;
      ImageButton deleteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAvatar == null) {
        break missingId;
      }

      id = R.id.description_content;
      EditText descriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      id = R.id.investor_name_char;
      TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
      if (investorNameChar == null) {
        break missingId;
      }

      id = R.id.investor_photo_block;
      RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (investorPhotoBlock == null) {
        break missingId;
      }

      id = R.id.list_profile_licenses;
      RecyclerView listProfileLicenses = ViewBindings.findChildViewById(rootView, id);
      if (listProfileLicenses == null) {
        break missingId;
      }

      id = R.id.list_profile_locations;
      RecyclerView listProfileLocations = ViewBindings.findChildViewById(rootView, id);
      if (listProfileLocations == null) {
        break missingId;
      }

      id = R.id.profile_description;
      TextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profile_settings_avatar;
      ImageView profileSettingsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsAvatar == null) {
        break missingId;
      }

      id = R.id.profile_settings_spinner_interested_in;
      Spinner profileSettingsSpinnerInterestedIn = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSpinnerInterestedIn == null) {
        break missingId;
      }

      id = R.id.profile_settings_spinner_strategies;
      Spinner profileSettingsSpinnerStrategies = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsSpinnerStrategies == null) {
        break missingId;
      }

      id = R.id.profile_title;
      EditText profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_profile_settings_btn;
      Button saveProfileSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileSettingsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its contents belong to another layout, which is bound on
      // the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ToolbarLayoutBinding.bind is
      // never handed null.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The root is cast only here, after every lookup, so a root of the wrong type shows up only
      // once all children have been found.
      return new ActivityProfileSettingsBinding((RelativeLayout) rootView, addLocation,
          deleteAvatar, descriptionContent, investorNameChar, investorPhotoBlock,
          listProfileLicenses, listProfileLocations, profileDescription, profileSettingsAvatar,
          profileSettingsSpinnerInterestedIn, profileSettingsSpinnerStrategies, profileTitle,
          progressBar, saveProfileSettingsBtn, binding_toolbar);
    }
    // Reached only by a break. id still holds the failing lookup's value, and getResourceName
    // turns it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // and not at first use; for example, a missing progress bar gives a message ending in
    // id/progress_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
