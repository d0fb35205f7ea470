/*
 * Supplies the one navigation action from the strategy screen to the licenses list, carrying only
 * the action id and no arguments; the private constructor means only the static method is used.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.strategy;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class StrategyFragmentDirections {
  private StrategyFragmentDirections() {
  }

  public static NavDirections actionStrategyFragmentToLicensesListFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_strategyFragment_to_licensesListFragment);
  }
}
