/*
 * Builds ForumsListViewModel instances for Dagger. The factory stores providers for the sign-up
 * command processor and the sign-up view model. get() resolves them and forwards both through
 * newInstance to the constructor. create() builds the factory from the two providers.
 * newInstance() constructs the view model directly from resolved dependencies, with the command
 * processor first and the view model second.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.forum;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumsListViewModel_Factory implements Factory<ForumsListViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public ForumsListViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public ForumsListViewModel get() {
    // The providers are resolved on every call rather than once. Sharing of the command processor
    // and sign-up view model across forum list view models is governed by the providers, not by
    // this factory.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static ForumsListViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new ForumsListViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static ForumsListViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new ForumsListViewModel(mMainCommands, mMainViewModel);
  }
}
