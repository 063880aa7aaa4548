/*
 * Builds a RegisterInteractorImpl from a Context, a PreferenceService and a TelmerexManager,
 * obtained in that order on each get(). The arguments go to the constructor positionally, and a
 * null result makes checkNotNullFromProvides throw.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.register.interactor.RegisterInteractor;
import com.sollavia.sdk.feature.register.interactor.RegisterInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesRegisterInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory implements Provider<RegisterInteractor> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  public final Provider<TelmerexManager> telmerexManagerProvider;

  public LibraryModule_ProvidesRegisterInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<TelmerexManager> telmerexManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.telmerexManagerProvider = telmerexManagerProvider;
  }

  @Override
  public RegisterInteractor get() {
    Context context = contextProvider.get();
    PreferenceService preferenceService = preferenceServiceProvider.get();
    TelmerexManager telmerexManager = telmerexManagerProvider.get();
    // The PreferenceService passed in keeps the registered flag in SharedPreferences, which
    // outlives the process, while its started flag is held in memory only.
    return Preconditions.checkNotNullFromProvides(new RegisterInteractorImpl(context, preferenceService, telmerexManager));
  }
}
