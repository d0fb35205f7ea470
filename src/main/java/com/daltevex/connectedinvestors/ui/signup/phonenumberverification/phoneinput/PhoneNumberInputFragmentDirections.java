/*
 * Holds the one navigation action out of the phone number input screen, toward the confirmation
 * fragment. It is returned as an argument-free ActionOnlyNavDirections, and the private
 * constructor blocks instantiation.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class PhoneNumberInputFragmentDirections {
  private PhoneNumberInputFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPhoneNumberInputFragmentToPhoneNumberInputConfirmationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_phoneNumberInputFragment_to_phoneNumberInputConfirmationFragment);
  }
}
