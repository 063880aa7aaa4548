/*
 * Builds a StartInteractorImpl from six dependencies: Context, NetworkService, PreferenceService,
 * TelmerexManager, LogsRepository and Anticlone. Each get() resolves them in that order,
 * constructs a new interactor, and rejects a null result with an exception from
 * checkNotNullFromProvides. The Anticlone and PreferenceService types also feed the access
 * interactor factory. Both interactors hold the same instances only if their providers are scoped
 * to share them.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.anticlone.Anticlone;
import com.sollavia.sdk.feature.start.interactor.StartInteractor;
import com.sollavia.sdk.feature.start.interactor.StartInteractorImpl;
import com.sollavia.sdk.infrastructure.network.NetworkService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesStartInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory implements Provider<StartInteractor> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<NetworkService> networkServiceProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  public final Provider<TelmerexManager> telmerexManagerProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<Anticlone> anticloneProvider;

  public LibraryModule_ProvidesStartInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<TelmerexManager> telmerexManagerProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<Anticlone> anticloneProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.telmerexManagerProvider = telmerexManagerProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.anticloneProvider = anticloneProvider;
  }

  @Override
  public StartInteractor get() {
    Context context = contextProvider.get();
    NetworkService networkService = networkServiceProvider.get();
    // PreferenceService keeps whether the SDK is started in a plain field, not in
    // SharedPreferences, so that flag is false again in every new process.
    PreferenceService preferenceService = preferenceServiceProvider.get();
    TelmerexManager telmerexManager = telmerexManagerProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    // Anticlone comes last here but first in the access interactor factory. Each factory's order
    // only has to match its own constructor.
    Anticlone anticlone = anticloneProvider.get();
    return Preconditions.checkNotNullFromProvides(new StartInteractorImpl(context, networkService, preferenceService, telmerexManager, logsRepository, anticlone));
  }
}
