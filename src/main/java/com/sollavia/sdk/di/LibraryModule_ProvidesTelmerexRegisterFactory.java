/*
 * A Dagger provider that builds a TelmerexRegisterImpl from a context, the logs repository and the
 * TelmerexWrapper. Each get() asks all three providers once. The result goes through Dagger's
 * non-null check, which throws NullPointerException on null; a newly constructed object can't be
 * null, so only a provider or the constructor can make this fail.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.register.manager.TelmerexRegisterImpl;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexRegisterFactory implements Provider<TelmerexRegister> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<TelmerexWrapper> telmerexWrapperProvider;

  public LibraryModule_ProvidesTelmerexRegisterFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<TelmerexWrapper> telmerexWrapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.telmerexWrapperProvider = telmerexWrapperProvider;
  }

  @Override
  public TelmerexRegister get() {
    // The providers are asked in the order of TelmerexRegisterImpl's constructor arguments. Each
    // get() builds a separate instance, so any sharing depends on how this provider is wrapped.
    Context context = contextProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    TelmerexWrapper telmerexWrapper = telmerexWrapperProvider.get();
    return Preconditions.checkNotNullFromProvides(new TelmerexRegisterImpl(context, logsRepository, telmerexWrapper));
  }
}
