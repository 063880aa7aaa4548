/*
 * Supplies the system ConnectivityManager. Each get() takes a Context from its provider and asks
 * it for the connectivity service. If the system returns null, checkNotNullFromProvides throws
 * rather than handing null to whatever depends on the manager.
 */
package com.sollavia.sdk.di;

import android.content.Context;
import android.net.ConnectivityManager;


import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidManagerModule_ProvideConnectivityManagerFactory implements Provider<ConnectivityManager> {
  public final AndroidManagerModule module;

  public final Provider<Context> contextProvider;

  public AndroidManagerModule_ProvideConnectivityManagerFactory(AndroidManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    Context context = contextProvider.get();
    return Preconditions.checkNotNullFromProvides((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
  }
}
