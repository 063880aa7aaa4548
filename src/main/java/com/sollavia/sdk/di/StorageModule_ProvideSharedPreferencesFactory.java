/*
 * A Dagger provider of the preferences file named sollavia_sdk, opened from the context on each
 * get().
 */
package com.sollavia.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;


import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  public final StorageModule module;

  public final Provider<Context> contextProvider;

  public StorageModule_ProvideSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    Context context = contextProvider.get();
    // MODE_PRIVATE keeps the file to this app. Android returns the same SharedPreferences object
    // for the same name within a process, so repeated get() calls share state.
    return Preconditions.checkNotNullFromProvides(context.getSharedPreferences("sollavia_sdk", Context.MODE_PRIVATE));
  }
}
