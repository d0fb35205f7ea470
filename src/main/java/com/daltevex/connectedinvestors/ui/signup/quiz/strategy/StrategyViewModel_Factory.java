/*
 * Creates StrategyViewModel objects for Dagger, pulling the sign-up command processor from a
 * provider each time a view model is built.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.strategy;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyViewModel_Factory implements Factory<StrategyViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  public StrategyViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
  }

  @Override
  public StrategyViewModel get() {
    // Each get() call fetches the processor anew and wraps it in a fresh view model.
    return newInstance(mMainCommandsProvider.get());
  }

  public static StrategyViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider) {
    return new StrategyViewModel_Factory(mMainCommandsProvider);
  }

  /**
   * Direct path for callers that already hold the processor.
   */
  public static StrategyViewModel newInstance(SignUpViewCommandProcessor mMainCommands) {
    return new StrategyViewModel(mMainCommands);
  }
}
