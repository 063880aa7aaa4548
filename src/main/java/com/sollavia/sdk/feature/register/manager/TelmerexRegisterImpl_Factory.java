package com.sollavia.sdk.feature.register.manager;

import inject.Factory;

/**
 * Factory entry for TelmerexRegisterImpl under the inject Factory interface.
 */
public final class TelmerexRegisterImpl_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
