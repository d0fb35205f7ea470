/*
 * Builds CodeVerificationViewModel instances for Dagger. The factory keeps two providers, one for
 * the sign-up command processor and one for the sign-up view model. Each get() call asks both
 * providers for an object and passes the pair to newInstance, which calls the view model's
 * constructor. create() is the static way to build the factory itself. newInstance() can also be
 * called directly when both dependencies are already at hand.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeVerificationViewModel_Factory implements Factory<CodeVerificationViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public CodeVerificationViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public CodeVerificationViewModel get() {
    // The providers are consulted on every call, not when the factory is built. Whether callers
    // share one command processor or view model therefore depends on the providers.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static CodeVerificationViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new CodeVerificationViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static CodeVerificationViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new CodeVerificationViewModel(mMainCommands, mMainViewModel);
  }
}
