package com.sollavia.sdk.core.repository;

import inject.InstanceProvider;

public final class LogsRepositoryImpl_Factory implements InstanceProvider {
  @Override
  public Object get() {
    throw null;
  }
}
