/*
 * Builds LicensesListViewModel instances for Dagger from a provider of the sign-up command
 * processor.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.license;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensesListViewModel_Factory implements Factory<LicensesListViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  public LicensesListViewModel_Factory(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
  }

  @Override
  public LicensesListViewModel get() {
    // Asks the provider for a processor on every call, so each get() yields a new view model
    // holding whatever instance the provider returns.
    return newInstance(mMainCommandsProvider.get());
  }

  public static LicensesListViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    return new LicensesListViewModel_Factory(mMainCommandsProvider);
  }

  /**
   * Builds straight from a processor the caller already holds, without going through the provider.
   */
  public static LicensesListViewModel newInstance(SignUpViewCommandProcessor mMainCommands) {
    return new LicensesListViewModel(mMainCommands);
  }
}
