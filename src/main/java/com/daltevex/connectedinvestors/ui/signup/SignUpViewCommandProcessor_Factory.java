/*
 * Hands out new SignUpViewCommandProcessor objects through one shared factory that needs no
 * dependencies.
 */
package com.daltevex.connectedinvestors.ui.signup;

import dagger.internal.Factory;

public final class SignUpViewCommandProcessor_Factory implements Factory<SignUpViewCommandProcessor> {
  @Override
  public SignUpViewCommandProcessor get() {
    return newInstance();
  }

  public static SignUpViewCommandProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignUpViewCommandProcessor newInstance() {
    return new SignUpViewCommandProcessor();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the shared factory
   * is built lazily and exactly once by class initialization.
   */
  private static final class InstanceHolder {
    private static final SignUpViewCommandProcessor_Factory INSTANCE = new SignUpViewCommandProcessor_Factory();
  }
}
