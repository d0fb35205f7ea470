/*
 * Produces MapSignUpViewModel objects from a SignUpViewCommandProcessor and a SignUpViewModel.
 * create only stores the two providers, and nothing is fetched until get runs. get asks each
 * provider once per call, the processor before the view model, and forwards both to newInstance.
 * newInstance can be used on its own when a caller already holds the two objects.
 */
package com.daltevex.connectedinvestors.ui.signup.map;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSignUpViewModel_Factory implements Factory<MapSignUpViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public MapSignUpViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public MapSignUpViewModel get() {
    // A new MapSignUpViewModel is made on every call, even if the providers return shared objects.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static MapSignUpViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new MapSignUpViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static MapSignUpViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new MapSignUpViewModel(mMainCommands, mMainViewModel);
  }
}
