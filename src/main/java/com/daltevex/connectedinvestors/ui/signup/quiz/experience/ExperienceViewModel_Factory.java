/*
 * Supplies ExperienceViewModel objects to Dagger. It keeps a provider for the sign-up command
 * processor and one for the sign-up view model. On each get() it resolves both and passes them to
 * newInstance, which simply calls the constructor. create() is the static factory method for this
 * class, and newInstance() serves callers that already hold both dependencies.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.experience;

import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor;
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperienceViewModel_Factory implements Factory<ExperienceViewModel> {
  private final Provider<SignUpViewCommandProcessor> mMainCommandsProvider;

  private final Provider<SignUpViewModel> mMainViewModelProvider;

  public ExperienceViewModel_Factory(Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    this.mMainCommandsProvider = mMainCommandsProvider;
    this.mMainViewModelProvider = mMainViewModelProvider;
  }

  @Override
  public ExperienceViewModel get() {
    // Each call pulls from both providers anew. The view model therefore receives whatever objects
    // the providers' scopes yield at that time.
    return newInstance(mMainCommandsProvider.get(), mMainViewModelProvider.get());
  }

  public static ExperienceViewModel_Factory create(
      Provider<SignUpViewCommandProcessor> mMainCommandsProvider,
      Provider<SignUpViewModel> mMainViewModelProvider) {
    return new ExperienceViewModel_Factory(mMainCommandsProvider, mMainViewModelProvider);
  }

  public static ExperienceViewModel newInstance(SignUpViewCommandProcessor mMainCommands,
      SignUpViewModel mMainViewModel) {
    return new ExperienceViewModel(mMainCommands, mMainViewModel);
  }
}
