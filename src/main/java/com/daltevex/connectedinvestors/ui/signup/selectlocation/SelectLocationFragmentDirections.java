/*
 * Supplies the argument-free navigation action from the location selection screen to the leads
 * feature screen; only the static method is usable, since the constructor is private.
 */
package com.daltevex.connectedinvestors.ui.signup.selectlocation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class SelectLocationFragmentDirections {
  private SelectLocationFragmentDirections() {
  }

  public static NavDirections actionSelectLocationFragmentToLeadsFeatureFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_selectLocationFragment_to_leadsFeatureFragment);
  }
}
