/*
 * Creates LeadsFeatureViewModel objects, each built from a SignUpViewCommandProcessor and a
 * SignUpViewModel drawn from the two stored providers. get resolves the processor first, then the
 * view model, and passes both to newInstance on every call. The same two provider types feed the
 * home and map sign-up view models. When those providers are scoped, these screens share one
 * command processor and parent view model; when they are unscoped, each screen gets its own.
 */
package com.daltevex.connectedinvestors.ui.signup.leadsfeature;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadsFeatureViewModel_Factory implements Factory<LeadsFeatureViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public LeadsFeatureViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public LeadsFeatureViewModel get() {
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static LeadsFeatureViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new LeadsFeatureViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static LeadsFeatureViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new LeadsFeatureViewModel(mMainCommands, mMainViewModel);
  }
}
