/*
 * Supplies NavDirections for two actions, image crop and location selection, each carrying only
 * its action id from R and no arguments. The private constructor stops instantiation.
 */
package com.daltevex.connectedinvestors.ui.signup.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class SignUpHomeFragmentDirections {
  private SignUpHomeFragmentDirections() {
  }

  public static NavDirections actionSignUpHomeFragmentToImageCropFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpHomeFragment_to_imageCropFragment);
  }

  public static NavDirections actionSignUpHomeFragmentToSelectLocationFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpHomeFragment_to_selectLocationFragment);
  }
}
