/*
 * Builds a TelmerexAccessImpl from a Context, a LogsRepository, a TelmerexWrapper, a
 * PreferenceService and a TelmerexParser, resolved in that order on each get(). When backed by the
 * parser factory here, the parser provider builds a TelmerexParserImpl from its own
 * LogsRepository, Context and TelmerexResponse. Those are requested a second time per call unless
 * their providers share instances. A null result raises an exception from
 * checkNotNullFromProvides.
 */
package com.sollavia.sdk.di;

import android.content.Context;

import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.access.manager.TelmerexAccessImpl;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryModule_ProvidesTelmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory implements Provider<TelmerexAccess> {
  public final LibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LogsRepository> logsRepositoryProvider;

  public final Provider<TelmerexWrapper> telmerexWrapperProvider;

  public final Provider<PreferenceService> preferenceServiceProvider;

  public final Provider<TelmerexParser> telmerexParserProvider;

  public LibraryModule_ProvidesTelmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(LibraryModule module,
      Provider<Context> contextProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<TelmerexWrapper> telmerexWrapperProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<TelmerexParser> telmerexParserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.telmerexWrapperProvider = telmerexWrapperProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.telmerexParserProvider = telmerexParserProvider;
  }

  @Override
  public TelmerexAccess get() {
    Context context = contextProvider.get();
    LogsRepository logsRepository = logsRepositoryProvider.get();
    // The backend factory also asks for a TelmerexWrapper, so TelmerexAccess and TelmerexBackend
    // reach the same wrapper only if its provider shares one.
    TelmerexWrapper telmerexWrapper = telmerexWrapperProvider.get();
    PreferenceService preferenceService = preferenceServiceProvider.get();
    // The parser is fetched last, so a failure while building it happens after the wrapper and
    // preferences have already been obtained.
    TelmerexParser telmerexParser = telmerexParserProvider.get();
    return Preconditions.checkNotNullFromProvides(new TelmerexAccessImpl(context, logsRepository, telmerexWrapper, preferenceService, telmerexParser));
  }
}
