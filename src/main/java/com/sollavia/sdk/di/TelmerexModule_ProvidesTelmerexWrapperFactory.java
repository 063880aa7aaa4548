package com.sollavia.sdk.di;

import com.sollavia.sdk.wrapper.TelmerexWrapper;
import com.sollavia.sdk.wrapper.TelmerexWrapperImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the manager from the given provider in a TelmerexWrapperImpl. A new wrapper is built on each
 * get() unless the provider is scoped.
 */
public final class TelmerexModule_ProvidesTelmerexWrapperFactory implements Provider<TelmerexWrapper> {
  public final TelmerexModule module;

  public final Provider<q8.a_2> telmerexMobileSdkManagerProvider;

  public TelmerexModule_ProvidesTelmerexWrapperFactory(TelmerexModule module,
      Provider<q8.a_2> telmerexMobileSdkManagerProvider) {
    this.module = module;
    this.telmerexMobileSdkManagerProvider = telmerexMobileSdkManagerProvider;
  }

  @Override
  public TelmerexWrapper get() {
    // The manager is shared process-wide, so every wrapper built here uses the same instance.
    q8.a_2 telmerexMobileSdkManager = telmerexMobileSdkManagerProvider.get();
    Intrinsics.checkNotNullParameter(telmerexMobileSdkManager, "telmerexMobileSdkManager");
    return Preconditions.checkNotNullFromProvides(new TelmerexWrapperImpl(telmerexMobileSdkManager));
  }
}
