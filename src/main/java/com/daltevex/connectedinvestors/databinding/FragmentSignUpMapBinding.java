package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_sign_up_map plus the nested toolbar binding. Every field is
 * set once in the constructor and none is null.
 */
@SuppressWarnings("unused")
public final class FragmentSignUpMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addLocation;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final AutoCompleteTextView searchLocation;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Button setRadius;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentSignUpMapBinding(@NonNull RelativeLayout rootView, @NonNull Button addLocation,
      @NonNull Button continueButton, @NonNull MapView map, @NonNull ProgressBar progressBar,
      @NonNull Button searchButton, @NonNull AutoCompleteTextView searchLocation,
      @NonNull SeekBar seekBar, @NonNull Button setRadius, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.continueButton = continueButton;
    this.map = map;
    this.progressBar = progressBar;
    this.searchButton = searchButton;
    this.searchLocation = searchLocation;
    this.seekBar = seekBar;
    this.setRadius = setRadius;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.add_location;
      Button addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_location;
      AutoCompleteTextView searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.set_radius;
      Button setRadius = ViewBindings.findChildViewById(rootView, id);
      if (setRadius == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentSignUpMapBinding((RelativeLayout) rootView, addLocation, continueButton,
          map, progressBar, searchButton, searchLocation, seekBar, setRadius, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
