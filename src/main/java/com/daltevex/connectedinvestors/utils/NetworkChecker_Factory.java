/*
 * Builds NetworkChecker objects for Dagger, fetching a Utils instance from its provider on each
 * get() and handing it to the constructor; newInstance does the same from a Utils the caller
 * already has.
 */
package com.daltevex.connectedinvestors.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChecker_Factory implements Factory<NetworkChecker> {
  private final Provider<Utils> utilsProvider;

  public NetworkChecker_Factory(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public NetworkChecker get() {
    return newInstance(utilsProvider.get());
  }

  public static NetworkChecker_Factory create(Provider<Utils> utilsProvider) {
    return new NetworkChecker_Factory(utilsProvider);
  }

  public static NetworkChecker newInstance(Utils utils) {
    return new NetworkChecker(utils);
  }
}
