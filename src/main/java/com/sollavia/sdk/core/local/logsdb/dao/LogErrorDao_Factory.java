package com.sollavia.sdk.core.local.logsdb.dao;

import inject.InstanceProvider;

public final class LogErrorDao_Factory implements InstanceProvider {
  @Override
  public Object get() {
    throw null;
  }
}
