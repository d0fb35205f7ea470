package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_sign_up_home plus the nested toolbar binding. Every field
 * is set once in the constructor and none is null.
 */
@SuppressWarnings("unused")
public final class FragmentSignUpHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentSignUpHomeBinding(@NonNull RelativeLayout rootView, @NonNull EditText emailInput,
      @NonNull EditText firstNameInput, @NonNull EditText lastNameInput,
      @NonNull ProgressBar progressBar, @NonNull Button signUpButton,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentSignUpHomeBinding((RelativeLayout) rootView, emailInput, firstNameInput,
          lastNameInput, progressBar, signUpButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
