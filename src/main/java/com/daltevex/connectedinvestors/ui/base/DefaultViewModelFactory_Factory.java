/*
 * Builds DefaultViewModelFactory objects by taking a map from ViewModel class to ViewModel
 * provider out of a supplied Provider and passing it to the constructor. create wraps the
 * provider, and get resolves the map again on every call.
 */
package com.daltevex.connectedinvestors.ui.base;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DefaultViewModelFactory_Factory implements Factory<DefaultViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DefaultViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DefaultViewModelFactory get() {
    // Each call asks the provider again and builds a new factory, so nothing is cached here.
    return newInstance(creatorsProvider.get());
  }

  public static DefaultViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DefaultViewModelFactory_Factory(creatorsProvider);
  }

  public static DefaultViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DefaultViewModelFactory(creators);
  }
}
