/*
 * A Dagger provider of TelmerexResponse. Each get() asks the logs-repository provider once and
 * wraps a new TelmerexResponseImpl around that repository. Dagger's non-null check guards the
 * result, but it can't fail on a newly constructed object.
 */
package com.sollavia.sdk.di;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.parser.TelmerexResponse;
import com.sollavia.sdk.feature.parser.TelmerexResponseImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexResponseFactory implements Provider<TelmerexResponse> {
  public final LibraryModule module;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public LibraryModule_ProvidesTelmerexResponseFactory(LibraryModule module,
      Provider<LogsRepository> logsRepositoryProvider) {
    this.module = module;
    this.logsRepositoryProvider = logsRepositoryProvider;
  }

  @Override
  public TelmerexResponse get() {
    LogsRepository logsRepository = logsRepositoryProvider.get();
    return Preconditions.checkNotNullFromProvides(new TelmerexResponseImpl(logsRepository));
  }
}
