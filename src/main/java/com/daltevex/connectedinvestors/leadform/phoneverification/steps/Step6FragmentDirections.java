/*
 * Supplies the single argument-free navigation action from step 6 back to step 5, wrapped in an
 * ActionOnlyNavDirections.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class Step6FragmentDirections {
  private Step6FragmentDirections() {
  }

  public static NavDirections actionStep6ToStep5() {
    return new ActionOnlyNavDirections(R.id.action_step6_to_step5);
  }
}
