/*
 * A Dagger provider that wraps the SharedPreferences from its provider in a new PreferenceService
 * on each get(). When that provider is StorageModule_ProvideSharedPreferencesFactory, every
 * instance is built over the same sollavia_sdk preferences.
 */
package com.sollavia.sdk.di;

import android.content.SharedPreferences;

import com.sollavia.sdk.core.cache.PreferenceService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidePreferenceServiceFactory implements Provider<PreferenceService> {
  public final StorageModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public StorageModule_ProvidePreferenceServiceFactory(StorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceService get() {
    SharedPreferences sharedPreferences = sharedPreferencesProvider.get();
    return Preconditions.checkNotNullFromProvides(new PreferenceService(sharedPreferences));
  }
}
