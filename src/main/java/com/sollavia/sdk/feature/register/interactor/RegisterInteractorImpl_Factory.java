package com.sollavia.sdk.feature.register.interactor;

import inject.Factory;

/**
 * Factory entry for RegisterInteractorImpl under the inject Factory interface.
 */
public final class RegisterInteractorImpl_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
