/*
 * A Dagger provider of the LogsRepository that each manager factory in this package takes. Each
 * get() asks the context, LogsLocalDataSource and Gson providers once, in that order, and builds a
 * new LogsRepositoryImpl from them. Dagger's non-null check throws NullPointerException only on
 * null, which a constructor can't return.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.google.gson.Gson;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.repository.LogsRepositoryImpl;
import com.sollavia.sdk.core.repository.datasource.LogsLocalDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLogsRepositoryFactory implements Provider<LogsRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LogsLocalDataSource> logsLocalDataSourceProvider;

  public final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvidesLogsRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<LogsLocalDataSource> logsLocalDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logsLocalDataSourceProvider = logsLocalDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LogsRepository get() {
    // Every call makes a separate repository, so whether all managers log through one instance
    // depends on the scope of the provider that wraps this one.
    Context context = contextProvider.get();
    LogsLocalDataSource logsLocalDataSource = logsLocalDataSourceProvider.get();
    Gson gson = gsonProvider.get();
    return Preconditions.checkNotNullFromProvides(new LogsRepositoryImpl(context, logsLocalDataSource, gson));
  }
}
