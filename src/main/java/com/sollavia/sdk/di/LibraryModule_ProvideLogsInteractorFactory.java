/*
 * Provides the logs interactor by taking the repository from its provider and wrapping it in
 * LogsInteractorImpl.
 */
package com.sollavia.sdk.di;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.logs.interactor.LogsInteractor;
import com.sollavia.sdk.feature.logs.interactor.LogsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryModule_ProvideLogsInteractorFactory implements Provider<LogsInteractor> {
  public final LibraryModule module;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public LibraryModule_ProvideLogsInteractorFactory(LibraryModule module,
      Provider<LogsRepository> logsRepositoryProvider) {
    this.module = module;
    this.logsRepositoryProvider = logsRepositoryProvider;
  }

  @Override
  public LogsInteractor get() {
    LogsRepository logsRepository = logsRepositoryProvider.get();
    // A null repository throws here, so LogsInteractorImpl is never constructed without one.
    Intrinsics.checkNotNullParameter(logsRepository, "logsRepository");
    // Each call returns a new interactor; the component's caching provider is what makes it one
    // per graph.
    return Preconditions.checkNotNullFromProvides(new LogsInteractorImpl(logsRepository));
  }
}
