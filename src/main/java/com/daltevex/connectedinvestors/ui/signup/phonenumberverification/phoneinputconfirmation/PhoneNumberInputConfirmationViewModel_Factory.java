/*
 * Creates PhoneNumberInputConfirmationViewModel objects for Dagger from a single provider of the
 * sign-up command processor. Unlike the other factories here, it injects no SignUpViewModel. get()
 * resolves the provider and hands the result to newInstance, which runs the constructor. create()
 * builds the factory itself.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberInputConfirmationViewModel_Factory implements
    Factory<PhoneNumberInputConfirmationViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  public PhoneNumberInputConfirmationViewModel_Factory(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
  }

  @Override
  public PhoneNumberInputConfirmationViewModel get() {
    // The provider is queried on each call, so its own scoping decides whether the command
    // processor is shared.
    return newInstance(mMainCommandsProvider.get());
  }

  public static PhoneNumberInputConfirmationViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    return new PhoneNumberInputConfirmationViewModel_Factory(mMainCommandsProvider);
  }

  public static PhoneNumberInputConfirmationViewModel newInstance(
      SignUpViewCommandProcessor mMainCommands) {
    return new PhoneNumberInputConfirmationViewModel(mMainCommands);
  }
}
