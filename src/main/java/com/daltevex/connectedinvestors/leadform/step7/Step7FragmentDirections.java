/*
 * Supplies the navigation actions leaving step 7, forward to step 8 or back to step 2. Each is an
 * argument-free ActionOnlyNavDirections wrapping one action id.
 */
package com.daltevex.connectedinvestors.leadform.step7;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class Step7FragmentDirections {
  private Step7FragmentDirections() {
  }

  public static NavDirections actionStep7ToStep8() {
    return new ActionOnlyNavDirections(R.id.action_step7_to_step8);
  }

  public static NavDirections actionStep7ToStep2() {
    return new ActionOnlyNavDirections(R.id.action_step7_to_step2);
  }
}
