/*
 * Assigns a SignUpViewModel to the mViewModel field of a SignUpActivity. injectMembers asks the
 * stored provider for a view model on each call, so whether activities share one instance depends
 * on that provider. injectMViewModel writes the field directly and can be called alone with a
 * ready instance.
 */
package com.daltevex.connectedinvestors.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignUpViewModel> mViewModelProvider;

  public SignUpActivity_MembersInjector(Provider<SignUpViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<SignUpViewModel> mViewModelProvider) {
    return new SignUpActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(SignUpActivity instance, SignUpViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
