/*
 * A Dagger provider that assembles TelmerexStartImpl from seven dependencies. These are the
 * context, the logs repository, the TelmerexWrapper, and the register, access, backend and utils
 * managers that TelmerexStartImpl.start later adds to that wrapper as listeners. On each get()
 * every provider is asked once, in constructor order, and a new TelmerexStartImpl is built.
 * Dagger's non-null check guards the result.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.start.manager.TelmerexStart;
import com.sollavia.sdk.feature.start.manager.TelmerexStartImpl;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexStartFactory implements Provider<TelmerexStart> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<TelmerexWrapper> telmerexWrapperProvider;

  public final Provider<TelmerexRegister> telmerexRegisterProvider;

  public final Provider<TelmerexAccess> telmerexAccessProvider;

  public final Provider<TelmerexBackend> telmerexBackendProvider;

  public final Provider<TelmerexUtils> telmerexUtilsProvider;

  public LibraryModule_ProvidesTelmerexStartFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<TelmerexWrapper> telmerexWrapperProvider,
      Provider<TelmerexRegister> telmerexRegisterProvider,
      Provider<TelmerexAccess> telmerexAccessProvider,
      Provider<TelmerexBackend> telmerexBackendProvider,
      Provider<TelmerexUtils> telmerexUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.telmerexWrapperProvider = telmerexWrapperProvider;
    this.telmerexRegisterProvider = telmerexRegisterProvider;
    this.telmerexAccessProvider = telmerexAccessProvider;
    this.telmerexBackendProvider = telmerexBackendProvider;
    this.telmerexUtilsProvider = telmerexUtilsProvider;
  }

  @Override
  public TelmerexStart get() {
    Context context = contextProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    TelmerexWrapper telmerexWrapper = telmerexWrapperProvider.get();
    // These four values are the objects that TelmerexStartImpl.start passes to
    // telmerexWrapper.addListener, so the instances handed out here are the ones that receive the
    // wrapper's callbacks.
    TelmerexRegister telmerexRegister = telmerexRegisterProvider.get();
    TelmerexAccess telmerexAccess = telmerexAccessProvider.get();
    TelmerexBackend telmerexBackend = telmerexBackendProvider.get();
    TelmerexUtils telmerexUtils = telmerexUtilsProvider.get();
    // Each call makes a new TelmerexStartImpl from the values fetched just above. If the manager
    // providers are not scoped, each call also carries new managers, and each start registers
    // those as listeners.
    return Preconditions.checkNotNullFromProvides(new TelmerexStartImpl(context, logsRepository, telmerexWrapper, telmerexRegister, telmerexAccess, telmerexBackend, telmerexUtils));
  }
}
