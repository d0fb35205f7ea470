/*
 * Exposes the single action leading from the phone number confirmation screen to the code
 * verification fragment. The action is returned as ActionOnlyNavDirections with no arguments, and
 * a private constructor prevents instances.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class PhoneNumberInputConfirmationFragmentDirections {
  private PhoneNumberInputConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPhoneNumberInputConfirmationFragmentToCodeVerificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_phoneNumberInputConfirmationFragment_to_codeVerificationFragment);
  }
}
