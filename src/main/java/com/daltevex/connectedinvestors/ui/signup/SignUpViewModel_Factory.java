/*
 * Builds SignUpViewModel objects, each given the SignUpViewCommandProcessor that the stored
 * provider returns when get is called. create wraps that provider, and newInstance lets a caller
 * pass the processor directly.
 */
package com.daltevex.connectedinvestors.ui.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SignUpViewCommandProcessor> mCommandsProvider;

  public SignUpViewModel_Factory(Provider<SignUpViewCommandProcessor> mCommandsProvider) {
    this.mCommandsProvider = mCommandsProvider;
  }

  @Override
  public SignUpViewModel get() {
    return newInstance(mCommandsProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<SignUpViewCommandProcessor> mCommandsProvider) {
    return new SignUpViewModel_Factory(mCommandsProvider);
  }

  public static SignUpViewModel newInstance(SignUpViewCommandProcessor mCommands) {
    return new SignUpViewModel(mCommands);
  }
}
