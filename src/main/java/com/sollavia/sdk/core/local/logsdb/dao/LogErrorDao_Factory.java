/*
 * Declares a Dagger Factory whose only member is a get override.
 */
package com.sollavia.sdk.core.local.logsdb.dao;

import dagger.internal.Factory;

public final class LogErrorDao_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
