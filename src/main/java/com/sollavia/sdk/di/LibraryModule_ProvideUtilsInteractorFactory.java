/*
 * Builds a UtilsInteractorImpl from a LogsRepository, a Context and a TelmerexManager. Each get()
 * asks the three providers in that order and constructs a new interactor. Whether the dependencies
 * are shared depends on how those providers are scoped. A null result makes
 * checkNotNullFromProvides throw.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractor;
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvideUtilsInteractorFactory implements Provider<UtilsInteractor> {
  public final LibraryModule module;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TelmerexManager> telmerexManagerProvider;

  public LibraryModule_ProvideUtilsInteractorFactory(LibraryModule module,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<TelmerexManager> telmerexManagerProvider) {
    this.module = module;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.telmerexManagerProvider = telmerexManagerProvider;
  }

  @Override
  public UtilsInteractor get() {
    LogsRepository logsRepository = logsRepositoryProvider.get();
    Context context = contextProvider.get();
    // If this provider is the TelmerexManager factory, the call builds the start, register,
    // access, backend and utils parts as well, unless the provider caches its result.
    TelmerexManager telmerexManager = telmerexManagerProvider.get();
    return Preconditions.checkNotNullFromProvides(new UtilsInteractorImpl(logsRepository, context, telmerexManager));
  }
}
