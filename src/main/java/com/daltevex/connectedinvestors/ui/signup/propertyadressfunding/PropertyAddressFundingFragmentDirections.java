/*
 * Gives the one navigation action from the property address and funding screen to the experience
 * fragment. It is wrapped as an argument-free ActionOnlyNavDirections, and the class cannot be
 * instantiated.
 */
package com.daltevex.connectedinvestors.ui.signup.propertyadressfunding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class PropertyAddressFundingFragmentDirections {
  private PropertyAddressFundingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPropertyAddressFundingFragmentToExperienceFragment() {
    return new ActionOnlyNavDirections(R.id.action_propertyAddressFundingFragment_to_experienceFragment);
  }
}
