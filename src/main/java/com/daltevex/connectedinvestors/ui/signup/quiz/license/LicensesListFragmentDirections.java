/*
 * Supplies the one navigation action from the licenses list screen to the forum list, as a
 * NavDirections value that carries no arguments.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class LicensesListFragmentDirections {
  private LicensesListFragmentDirections() {
  }

  public static NavDirections actionLicensesListFragmentToForumListFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_licensesListFragment_to_forumListFragment);
  }
}
