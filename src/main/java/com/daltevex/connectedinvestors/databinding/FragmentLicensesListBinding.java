package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_licenses_list plus the nested toolbar binding. Every field
 * is set once in the constructor and none is null.
 */
@SuppressWarnings("unused")
public final class FragmentLicensesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView licensesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signUpLicensesListContinueButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentLicensesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView licensesList, @NonNull ProgressBar progressBar,
      @NonNull Button signUpLicensesListContinueButton, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.licensesList = licensesList;
    this.progressBar = progressBar;
    this.signUpLicensesListContinueButton = signUpLicensesListContinueButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licenses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.licenses_list;
      RecyclerView licensesList = ViewBindings.findChildViewById(rootView, id);
      if (licensesList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_licenses_list_continue_button;
      Button signUpLicensesListContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpLicensesListContinueButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentLicensesListBinding((RelativeLayout) rootView, licensesList, progressBar,
          signUpLicensesListContinueButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
