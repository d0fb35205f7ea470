/*
 * Supplies the navigation moves out of the code verification screen. Each static method wraps one
 * action ID in an ActionOnlyNavDirections, which carries no arguments, so a NavController can
 * follow it.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class CodeVerificationFragmentDirections {
  /**
   * The private constructor keeps this a holder of static methods that is never instantiated.
   */
  private CodeVerificationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCodeVerificationFragmentToStrategyFragment() {
    return new ActionOnlyNavDirections(R.id.action_codeVerificationFragment_to_strategyFragment);
  }

  @NonNull
  public static NavDirections actionCodeVerificationFragmentToLicensesListFragment() {
    return new ActionOnlyNavDirections(R.id.action_codeVerificationFragment_to_licensesListFragment);
  }
}
