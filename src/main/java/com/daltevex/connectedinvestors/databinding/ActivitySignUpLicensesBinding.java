/*
 * Binds the license selection step of sign-up: a RecyclerView, a ProgressBar, a TextView and a
 * continue Button under a RelativeLayout root. The inflate overloads delegate to bind, which
 * resolves the four ids in a fixed order. bind returns a holder only when all four are found and
 * otherwise throws with the first missing id's name.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ActivitySignUpLicensesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the list view is stored; nothing here attaches an adapter or fills it.
   */
  @NonNull
  public final RecyclerView licensesList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectLicenseText;

  @NonNull
  public final Button signUpLicensesListContinueButton;

  private ActivitySignUpLicensesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView licensesList, @NonNull ProgressBar progressBar,
      @NonNull TextView selectLicenseText, @NonNull Button signUpLicensesListContinueButton) {
    this.rootView = rootView;
    this.licensesList = licensesList;
    this.progressBar = progressBar;
    this.selectLicenseText = selectLicenseText;
    this.signUpLicensesListContinueButton = signUpLicensesListContinueButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bind always gets this layout's own root; a later addView
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is licenses_list, progress_bar, select_license_text, then the continue button;
   * if the first two are both absent, only licenses_list is reported.
   */
  @NonNull
  public static ActivitySignUpLicensesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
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

      id = R.id.select_license_text;
      TextView selectLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (selectLicenseText == null) {
        break missingId;
      }

      id = R.id.sign_up_licenses_list_continue_button;
      Button signUpLicensesListContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpLicensesListContinueButton == null) {
        break missingId;
      }

      return new ActivitySignUpLicensesBinding((RelativeLayout) rootView, licensesList, progressBar,
          selectLicenseText, signUpLicensesListContinueButton);
    }
    // Only a break leads here, and id is the lookup that failed; its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
