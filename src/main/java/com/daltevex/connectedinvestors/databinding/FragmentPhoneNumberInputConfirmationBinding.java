package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_phone_number_input_confirmation plus the nested toolbar
 * binding. Every field is set once in the constructor and none is null.
 */
@SuppressWarnings("unused")
public final class FragmentPhoneNumberInputConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button callMeButton;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final Button textMeButton;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentPhoneNumberInputConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button callMeButton, @NonNull TextView phoneNumberLabel,
      @NonNull TextView termsLabel, @NonNull Button textMeButton,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.callMeButton = callMeButton;
    this.phoneNumberLabel = phoneNumberLabel;
    this.termsLabel = termsLabel;
    this.textMeButton = textMeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberInputConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberInputConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_number_input_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberInputConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.call_me_button;
      Button callMeButton = ViewBindings.findChildViewById(rootView, id);
      if (callMeButton == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.terms_label;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.text_me_button;
      Button textMeButton = ViewBindings.findChildViewById(rootView, id);
      if (textMeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      return new FragmentPhoneNumberInputConfirmationBinding((RelativeLayout) rootView,
          callMeButton, phoneNumberLabel, termsLabel, textMeButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
