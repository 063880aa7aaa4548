/*
 * Builds an AnticloneImpl from a Context, a NetworkService, a PreferenceService and a
 * LogsRepository, fetched from their providers in that order on each get(). Both the access and
 * start interactor factories take an Anticlone through a provider, so they share one only if that
 * provider is scoped to do so.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.anticlone.Anticlone;
import com.sollavia.sdk.feature.anticlone.AnticloneImpl;
import com.sollavia.sdk.infrastructure.network.NetworkService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAnticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory implements Provider<Anticlone> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<NetworkService> networkServiceProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public LibraryModule_ProvidesAnticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<LogsRepository> logsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
  }

  @Override
  public Anticlone get() {
    Context context = contextProvider.get();
    NetworkService networkService = networkServiceProvider.get();
    PreferenceService preferenceService = preferenceServiceProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    // Through PreferenceService the new object reaches the SharedPreferences-backed state and the
    // in-memory started flag. It therefore sees every write made by other holders of the same
    // PreferenceService instance.
    return Preconditions.checkNotNullFromProvides(new AnticloneImpl(context, networkService, preferenceService, logsRepository));
  }
}
