/*
 * Creates PhoneNumberInputViewModel objects on request from Dagger. The two stored providers
 * supply the sign-up command processor and the sign-up view model. get() resolves them in
 * constructor order and forwards them through newInstance to the constructor. The static create()
 * method builds the factory from the providers, and newInstance() builds a view model from
 * dependencies that are already resolved.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberInputViewModel_Factory implements Factory<PhoneNumberInputViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public PhoneNumberInputViewModel_Factory(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public PhoneNumberInputViewModel get() {
    // Both providers are resolved again on each call. Two get() calls receive the same dependency
    // objects only if the providers hand back the same objects.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static PhoneNumberInputViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new PhoneNumberInputViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static PhoneNumberInputViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new PhoneNumberInputViewModel(mMainCommands, mMainViewModel);
  }
}
