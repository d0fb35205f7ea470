/*
 * Produces PropertyAddressFundingViewModel instances on Dagger's request. The factory stores
 * providers for the sign-up command processor and the sign-up view model. It resolves both inside
 * get() and passes them, in that order, through newInstance to the view model's constructor.
 * create() wraps the two providers in a new factory. newInstance() lets code build the view model
 * straight from objects it already holds, bypassing the providers.
 */
package com.daltevex.connectedinvestors.ui.signup.propertyadressfunding;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyAddressFundingViewModel_Factory implements Factory<PropertyAddressFundingViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public PropertyAddressFundingViewModel_Factory(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public PropertyAddressFundingViewModel get() {
    // Dependencies are fetched lazily here rather than in the constructor. The providers can
    // therefore still be unresolved when the factory is created, and each new view model gets
    // whatever they return at that moment.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static PropertyAddressFundingViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new PropertyAddressFundingViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static PropertyAddressFundingViewModel newInstance(
      SignUpViewCommandProcessor mMainCommands, SignUpViewModel mMainViewModel) {
    return new PropertyAddressFundingViewModel(mMainCommands, mMainViewModel);
  }
}
