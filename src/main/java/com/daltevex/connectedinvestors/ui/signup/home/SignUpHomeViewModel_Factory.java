/*
 * Builds SignUpHomeViewModel objects from two providers, one for the SignUpViewCommandProcessor
 * and one for the SignUpViewModel. get reads both providers in that order on every call and passes
 * the results to newInstance. Whether the home view model shares the processor and view model with
 * other screens therefore depends on how those providers are scoped. create wraps the providers;
 * newInstance takes ready objects.
 */
package com.daltevex.connectedinvestors.ui.signup.home;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpHomeViewModel_Factory implements Factory<SignUpHomeViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public SignUpHomeViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public SignUpHomeViewModel get() {
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static SignUpHomeViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new SignUpHomeViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static SignUpHomeViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new SignUpHomeViewModel(mMainCommands, mMainViewModel);
  }
}
