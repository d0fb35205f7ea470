/*
 * Supplies NavDirections for the two actions leading to the property address funding and
 * experience destinations. Each is built from its R action id alone, so the target gets no
 * arguments. The private constructor blocks instances.
 */
package com.daltevex.connectedinvestors.ui.signup.leadsfeature;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class LeadsFeatureFragmentDirections {
  private LeadsFeatureFragmentDirections() {
  }

  public static NavDirections actionLeadsFeatureFragmentToPropertyAddressFundingFragment() {
    return new ActionOnlyNavDirections(R.id.action_leadsFeatureFragment_to_propertyAddressFundingFragment);
  }

  public static NavDirections actionLeadsFeatureFragmentToExperienceFragment() {
    return new ActionOnlyNavDirections(R.id.action_leadsFeatureFragment_to_experienceFragment);
  }
}
