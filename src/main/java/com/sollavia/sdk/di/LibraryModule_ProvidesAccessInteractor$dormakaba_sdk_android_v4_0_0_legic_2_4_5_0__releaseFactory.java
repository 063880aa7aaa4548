/*
 * Builds an AccessInteractorImpl from six dependencies: Anticlone, PreferenceService,
 * TelmerexManager, LogsRepository, Context and UtilsInteractor. get() resolves them in that order
 * and passes them positionally to the constructor, so the argument order has to follow the
 * constructor's parameter list. Each call constructs a new interactor, and a null result makes
 * checkNotNullFromProvides throw.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.access.interactor.AccessInteractor;
import com.sollavia.sdk.feature.access.interactor.AccessInteractorImpl;
import com.sollavia.sdk.feature.anticlone.Anticlone;
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesAccessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory implements Provider<AccessInteractor> {
  public final LibraryModule module;

  public final Provider<Anticlone> anticloneProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  public final Provider<TelmerexManager> telmerexManagerProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UtilsInteractor> utilsInteractorProvider;

  public LibraryModule_ProvidesAccessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(LibraryModule module,
      Provider<Anticlone> anticloneProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<TelmerexManager> telmerexManagerProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<UtilsInteractor> utilsInteractorProvider) {
    this.module = module;
    this.anticloneProvider = anticloneProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.telmerexManagerProvider = telmerexManagerProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.utilsInteractorProvider = utilsInteractorProvider;
  }

  @Override
  public AccessInteractor get() {
    // If backed by the Anticlone factory in this package, this builds an AnticloneImpl from
    // Context, NetworkService, PreferenceService and LogsRepository. A failure there stops get()
    // before the interactor exists.
    Anticlone anticlone = anticloneProvider.get();
    PreferenceService preferenceService = preferenceServiceProvider.get();
    TelmerexManager telmerexManager = telmerexManagerProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    Context context = contextProvider.get();
    // UtilsInteractor needs a TelmerexManager too, so one get() can obtain two managers unless the
    // TelmerexManager provider returns a shared one.
    UtilsInteractor utilsInteractor = utilsInteractorProvider.get();
    return Preconditions.checkNotNullFromProvides(new AccessInteractorImpl(anticlone, preferenceService, telmerexManager, logsRepository, context, utilsInteractor));
  }
}
