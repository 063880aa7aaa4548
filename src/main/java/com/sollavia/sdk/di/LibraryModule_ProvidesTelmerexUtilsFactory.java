/*
 * A Dagger provider that builds a new TelmerexUtilsImpl on each get(). It asks the
 * TelmerexWrapper, logs-repository and context providers once per call, and Dagger's non-null
 * check guards the result.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtilsImpl;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexUtilsFactory implements Provider<TelmerexUtils> {
  public final LibraryModule module;

  public final Provider<TelmerexWrapper> telmerexWrapperProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<Context> contextProvider;

  public LibraryModule_ProvidesTelmerexUtilsFactory(LibraryModule module,
      Provider<TelmerexWrapper> telmerexWrapperProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.telmerexWrapperProvider = telmerexWrapperProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelmerexUtils get() {
    // Here the wrapper comes first and the context last, unlike in the register factory. This
    // order matches TelmerexUtilsImpl's constructor, so the arguments can't be copied over from
    // the other factories unchanged.
    TelmerexWrapper telmerexWrapper = telmerexWrapperProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    Context context = contextProvider.get();
    return Preconditions.checkNotNullFromProvides(new TelmerexUtilsImpl(telmerexWrapper, logsRepository, context));
  }
}
