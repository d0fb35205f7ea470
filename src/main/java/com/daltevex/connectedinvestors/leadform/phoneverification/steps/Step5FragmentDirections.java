/*
 * Supplies the navigation actions leaving step 5, forward to step 6 or back to step 4. Each method
 * wraps one action id in an argument-free ActionOnlyNavDirections.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class Step5FragmentDirections {
  private Step5FragmentDirections() {
  }

  public static NavDirections actionStep5ToStep6() {
    return new ActionOnlyNavDirections(R.id.action_step5_to_step6);
  }

  public static NavDirections actionStep5ToStep4() {
    return new ActionOnlyNavDirections(R.id.action_step5_to_step4);
  }
}
