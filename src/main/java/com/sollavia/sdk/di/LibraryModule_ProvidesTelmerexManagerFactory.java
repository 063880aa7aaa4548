/*
 * Combines the five feature parts (start, register, access, backend and utils) into one
 * TelmerexManagerImpl. Each get() fetches them in that order and passes them to the constructor
 * positionally. A null result makes checkNotNullFromProvides throw.
 */
package com.sollavia.sdk.di;

import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.TelmerexManagerImpl;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.start.manager.TelmerexStart;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexManagerFactory implements Provider<TelmerexManager> {
  public final LibraryModule module;

  public final Provider<TelmerexStart> telmerexStartProvider;

  public final Provider<TelmerexRegister> telmerexRegisterProvider;

  public final Provider<TelmerexAccess> telmerexAccessProvider;

  public final Provider<TelmerexBackend> telmerexBackendProvider;

  public final Provider<TelmerexUtils> telmerexUtilsProvider;

  public LibraryModule_ProvidesTelmerexManagerFactory(LibraryModule module,
      Provider<TelmerexStart> telmerexStartProvider,
      Provider<TelmerexRegister> telmerexRegisterProvider,
      Provider<TelmerexAccess> telmerexAccessProvider,
      Provider<TelmerexBackend> telmerexBackendProvider,
      Provider<TelmerexUtils> telmerexUtilsProvider) {
    this.module = module;
    this.telmerexStartProvider = telmerexStartProvider;
    this.telmerexRegisterProvider = telmerexRegisterProvider;
    this.telmerexAccessProvider = telmerexAccessProvider;
    this.telmerexBackendProvider = telmerexBackendProvider;
    this.telmerexUtilsProvider = telmerexUtilsProvider;
  }

  @Override
  public TelmerexManager get() {
    TelmerexStart telmerexStart = telmerexStartProvider.get();
    TelmerexRegister telmerexRegister = telmerexRegisterProvider.get();
    // When backed by the TelmerexAccess factory, this also builds a wrapper and a parser and
    // fetches a PreferenceService, so one manager can pull in much of the dependency graph.
    TelmerexAccess telmerexAccess = telmerexAccessProvider.get();
    TelmerexBackend telmerexBackend = telmerexBackendProvider.get();
    TelmerexUtils telmerexUtils = telmerexUtilsProvider.get();
    // The utils and access interactor factories each ask for a TelmerexManager. Depending on how
    // this factory is scoped, they receive this object or new instances built the same way.
    return Preconditions.checkNotNullFromProvides(new TelmerexManagerImpl(telmerexStart, telmerexRegister, telmerexAccess, telmerexBackend, telmerexUtils));
  }
}
