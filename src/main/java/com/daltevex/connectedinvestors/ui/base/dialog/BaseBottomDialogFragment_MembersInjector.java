/*
 * Sets the viewModelFactory field of a BaseBottomDialogFragment from a stored Provider of
 * ViewModelProvider.Factory. create wraps the provider in an injector. injectMembers fetches one
 * factory per call and hands it to the static injectViewModelFactory, which writes the field
 * directly, so that field must be reachable from this package.
 */
package com.daltevex.connectedinvestors.ui.base.dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBottomDialogFragment_MembersInjector implements MembersInjector<BaseBottomDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseBottomDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseBottomDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseBottomDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseBottomDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaseBottomDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
