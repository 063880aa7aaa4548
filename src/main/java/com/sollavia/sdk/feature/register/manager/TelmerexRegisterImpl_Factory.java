package com.sollavia.sdk.feature.register.manager;

import dagger.internal.Factory;

/**
 * Factory entry for TelmerexRegisterImpl under Dagger's Factory interface.
 */
public final class TelmerexRegisterImpl_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
