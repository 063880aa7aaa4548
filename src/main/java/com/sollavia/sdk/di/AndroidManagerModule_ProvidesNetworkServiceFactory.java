/*
 * Supplies the network service by taking a ConnectivityManager from its provider and wrapping it
 * in NetworkServiceImpl.
 */
package com.sollavia.sdk.di;

import android.net.ConnectivityManager;

import com.sollavia.sdk.infrastructure.network.NetworkService;
import com.sollavia.sdk.infrastructure.network.NetworkServiceImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidManagerModule_ProvidesNetworkServiceFactory implements Provider<NetworkService> {
  public final AndroidManagerModule module;

  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public AndroidManagerModule_ProvidesNetworkServiceFactory(AndroidManagerModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkService get() {
    ConnectivityManager connectivityManager = connectivityManagerProvider.get();
    // A null manager from the provider stops here with an exception naming connectivityManager,
    // before any service object is built.
    Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
    // Each call builds a new service around whatever manager the provider returns;
    // checkNotNullFromProvides throws on null and otherwise passes the object through.
    return Preconditions.checkNotNullFromProvides(new NetworkServiceImpl(connectivityManager));
  }
}
