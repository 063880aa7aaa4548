/*
 * Exposes the kotlinx Main dispatcher, which runs coroutines on the UI thread, as an injectable
 * CoroutineDispatcher, checked non-null before it is returned.
 */
package com.sollavia.sdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesModule_ProvidesMainDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return Preconditions.checkNotNullFromProvides(Dispatchers.getMain());
  }

  public static final class InstanceHolder {
    static {
      new CoroutinesModule_ProvidesMainDispatcherFactory();
    }

    private InstanceHolder() {
    }
  }
}
