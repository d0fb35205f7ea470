/*
 * Creates SelectLocationViewModel objects for Dagger from two providers, one for the sign-up
 * command processor and one for the sign-up view model, and passes both straight into the
 * constructor.
 */
package com.daltevex.connectedinvestors.ui.signup.selectlocation;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLocationViewModel_Factory implements Factory<SelectLocationViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public SelectLocationViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public SelectLocationViewModel get() {
    // Both providers are queried on every call, processor first and then view model, so each get()
    // builds a new instance from their current results.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static SelectLocationViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new SelectLocationViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  /**
   * Argument order must match the constructor: processor first, then view model.
   */
  public static SelectLocationViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new SelectLocationViewModel(mMainCommands, mMainViewModel);
  }
}
