/*
 * Builds a TelmerexParserImpl from a LogsRepository, a Context and a TelmerexResponse, fetched in
 * that order on each get(). A null result makes checkNotNullFromProvides throw.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.sollavia.sdk.feature.parser.TelmerexParserImpl;
import com.sollavia.sdk.feature.parser.TelmerexResponse;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexParserFactory implements Provider<TelmerexParser> {
  public final LibraryModule module;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TelmerexResponse> telmerexResponseProvider;

  public LibraryModule_ProvidesTelmerexParserFactory(LibraryModule module,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<TelmerexResponse> telmerexResponseProvider) {
    this.module = module;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.telmerexResponseProvider = telmerexResponseProvider;
  }

  @Override
  public TelmerexParser get() {
    LogsRepository logsRepository = logsRepositoryProvider.get();
    Context context = contextProvider.get();
    TelmerexResponse telmerexResponse = telmerexResponseProvider.get();
    // Both the access and backend manager factories request a TelmerexParser, so they share this
    // parser only if its provider is scoped to return one instance.
    return Preconditions.checkNotNullFromProvides(new TelmerexParserImpl(logsRepository, context, telmerexResponse));
  }
}
