/*
 * Builds a TelmerexBackendImpl from a LogsRepository, a TelmerexWrapper, a Context and a
 * TelmerexParser, taken from their providers in that order each time get() is called. Unlike the
 * access manager factory, which takes the same wrapper and parser types, it needs no
 * PreferenceService.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackendImpl;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexBackendFactory implements Provider<TelmerexBackend> {
  public final LibraryModule module;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<TelmerexWrapper> telmerexWrapperProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TelmerexParser> telmerexParserProvider;

  public LibraryModule_ProvidesTelmerexBackendFactory(LibraryModule module,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<TelmerexWrapper> telmerexWrapperProvider,
      Provider<Context> contextProvider,
      Provider<TelmerexParser> telmerexParserProvider) {
    this.module = module;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.telmerexWrapperProvider = telmerexWrapperProvider;
    this.contextProvider = contextProvider;
    this.telmerexParserProvider = telmerexParserProvider;
  }

  @Override
  public TelmerexBackend get() {
    LogsRepository logsRepository = logsRepositoryProvider.get();
    TelmerexWrapper telmerexWrapper = telmerexWrapperProvider.get();
    Context context = contextProvider.get();
    // If backed by the parser factory, this call builds a new TelmerexParserImpl unless the
    // provider caches it.
    TelmerexParser telmerexParser = telmerexParserProvider.get();
    // The new backend is one of the five parts the manager factory combines into a
    // TelmerexManagerImpl.
    return Preconditions.checkNotNullFromProvides(new TelmerexBackendImpl(logsRepository, telmerexWrapper, context, telmerexParser));
  }
}
