package com.sollavia.sdk.feature.register.interactor;

import dagger.internal.Factory;

/**
 * Factory entry for RegisterInteractorImpl under Dagger's Factory interface.
 */
public final class RegisterInteractorImpl_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
