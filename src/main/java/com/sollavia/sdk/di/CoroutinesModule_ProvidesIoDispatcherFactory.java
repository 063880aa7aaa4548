/*
 * Exposes the kotlinx IO dispatcher, intended for blocking work such as disk or network calls, as
 * an injectable CoroutineDispatcher after a non-null check.
 */
package com.sollavia.sdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
  }

  public static final class InstanceHolder {
    static {
      new CoroutinesModule_ProvidesIoDispatcherFactory();
    }

    private InstanceHolder() {
    }
  }
}
