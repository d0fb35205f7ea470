/*
 * Provides the navigation action from the experience quiz screen to the phone number input
 * fragment. It is an ActionOnlyNavDirections, which carries no arguments, behind a private
 * constructor.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.experience;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.daltevex.connectedinvestors.R;

public class ExperienceFragmentDirections {
  private ExperienceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionExperienceFragmentToPhoneNumberInputFragment() {
    return new ActionOnlyNavDirections(R.id.action_experienceFragment_to_phoneNumberInputFragment);
  }
}
