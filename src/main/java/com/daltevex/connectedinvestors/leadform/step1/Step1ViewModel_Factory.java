/*
 * Dagger factory for a step 1 view model that has no dependencies. create always returns one
 * shared factory, and each get builds a new view model.
 */
package com.daltevex.connectedinvestors.leadform.step1;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Step1ViewModel_Factory implements Factory<Step1ViewModel> {
  @Override
  public Step1ViewModel get() {
    return newInstance();
  }

  public static Step1ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Step1ViewModel newInstance() {
    return new Step1ViewModel();
  }

  // Class-initialization holder: INSTANCE is built once, on the first create call, and the JVM
  // makes that initialization thread-safe.
  private static final class InstanceHolder {
    private static final Step1ViewModel_Factory INSTANCE = new Step1ViewModel_Factory();
  }
}
