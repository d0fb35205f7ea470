/*
 * Supplies the navigation actions leaving step 4. Each static method wraps one action id in an
 * ActionOnlyNavDirections, which carries no arguments, for a NavController to follow.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class Step4FragmentDirections {
  private Step4FragmentDirections() {
  }

  public static NavDirections actionStep4ToStep5() {
    return new ActionOnlyNavDirections(R.id.action_step4_to_step5);
  }

  public static NavDirections actionStep4ToStep8() {
    return new ActionOnlyNavDirections(R.id.action_step4_to_step8);
  }
}
