/*
 * Dependency graph for the library: initialize wires one provider per binding, each wrapped by
 * DoubleCheck.provider so the object is built on the first get() and that same instance is
 * returned on every later call. Wiring builds nothing; construction waits until
 * inject(SollaviaSDKImpl) or another caller asks a provider for a value, and that request pulls
 * its dependencies through the providers captured at wiring time. Because each provider caches per
 * component, one component hands the same context, logs repository and SDK wrapper to every
 * consumer, while a second component would build its own set.
 */
package com.sollavia.sdk.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sollavia.sdk.SollaviaSDKImpl;
import com.sollavia.sdk.core.cache.PreferenceService;
import com.sollavia.sdk.core.local.logsdb.dao.LogInfoDao;
import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.repository.datasource.LogsLocalDataSource;
import com.sollavia.sdk.core.repository.datasource.LogsLocalDataSource_Factory;
import com.sollavia.sdk.feature.TelmerexManager;
import com.sollavia.sdk.feature.access.interactor.AccessInteractor;
import com.sollavia.sdk.feature.access.manager.TelmerexAccess;
import com.sollavia.sdk.feature.anticlone.Anticlone;
import com.sollavia.sdk.feature.backend.manager.TelmerexBackend;
import com.sollavia.sdk.feature.logs.interactor.LogsInteractor;
import com.sollavia.sdk.feature.parser.TelmerexParser;
import com.sollavia.sdk.feature.register.interactor.RegisterInteractor;
import com.sollavia.sdk.feature.register.manager.TelmerexRegister;
import com.sollavia.sdk.feature.start.interactor.StartInteractor;
import com.sollavia.sdk.feature.utils.interactor.UtilsInteractor;
import com.sollavia.sdk.feature.utils.manager.TelmerexUtils;
import com.sollavia.sdk.infrastructure.network.NetworkService;
import com.sollavia.sdk.wrapper.TelmerexWrapper;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerLibraryComponent implements LibraryComponent {
   /**
    * Bindings held in fields can be reached after initialize returns; the connectivity manager,
    * shared preferences, error DAO, Gson, mobile SDK manager, response and start bindings exist
    * only as locals and are reachable only through the factories that captured them.
    */
   public Provider<Context> contextProvider;
   public Provider<NetworkService> networkServiceProvider;
   public Provider<PreferenceService> preferenceServiceProvider;
   public Provider<SQLiteDatabase> sqliteDatabaseProvider;
   public Provider<LogInfoDao> logInfoDaoProvider;
   public Provider<LogsLocalDataSource> logsLocalDataSourceProvider;
   public Provider<LogsRepository> logsRepositoryProvider;
   public Provider<Anticlone> anticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider;
   public Provider<TelmerexWrapper> telmerexWrapperProvider;
   public Provider<TelmerexRegister> telmerexRegisterProvider;
   public Provider<TelmerexParser> telmerexParserProvider;
   public Provider<TelmerexAccess> telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider;
   public Provider<TelmerexBackend> telmerexBackendProvider;
   public Provider<TelmerexUtils> telmerexUtilsProvider;
   public Provider<TelmerexManager> telmerexManagerProvider;
   public Provider<UtilsInteractor> utilsInteractorProvider;
   public Provider<AccessInteractor> accessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider;
   public Provider<StartInteractor> startInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider;
   public Provider<RegisterInteractor> registerInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider;
   public Provider<LogsInteractor> logsInteractorProvider;

   public DaggerLibraryComponent(LibraryModule libraryModuleParam, AndroidManagerModule androidManagerModuleParam, StorageModule storageModuleParam, DaoModule daoModuleParam, RepositoryModule repositoryModuleParam, TelmerexModule telmerexModuleParam) {
      // All wiring happens here, so inject and every provider field are usable as soon as the
      // constructor returns.
      this.initialize(libraryModuleParam, androidManagerModuleParam, storageModuleParam, daoModuleParam, repositoryModuleParam, telmerexModuleParam);
   }

   public final void initialize(final LibraryModule libraryModuleParam, final AndroidManagerModule androidManagerModuleParam, StorageModule storageModuleParam, DaoModule daoModuleParam, RepositoryModule repositoryModuleParam, TelmerexModule telmerexModuleParam) {
      // Context is wired first because most later factories capture contextProvider; a factory
      // handed a provider field before that field is assigned would keep null, so each line must
      // come after the lines that assign the providers it passes.
      this.contextProvider = DoubleCheck.provider(new LibraryModule_ProvidesContextFactory(libraryModuleParam));
      // The connectivity manager stays local because only the network service factory on the next
      // line consumes it.
      Provider connectivityManagerProvider = DoubleCheck.provider(new AndroidManagerModule_ProvideConnectivityManagerFactory(androidManagerModuleParam, this.contextProvider));
      this.networkServiceProvider = DoubleCheck.provider(new AndroidManagerModule_ProvidesNetworkServiceFactory(androidManagerModuleParam, connectivityManagerProvider));
      // Shared preferences and, two lines down, the SQLite database are both derived from the same
      // cached context provider, so they see one Context instance.
      Provider sharedPreferencesProvider = DoubleCheck.provider(new StorageModule_ProvideSharedPreferencesFactory(storageModuleParam, this.contextProvider));
      this.preferenceServiceProvider = DoubleCheck.provider(new StorageModule_ProvidePreferenceServiceFactory(storageModuleParam, sharedPreferencesProvider));
      this.sqliteDatabaseProvider = DoubleCheck.provider(new StorageModule_ProvideSqliteDatabaseFactory(storageModuleParam, this.contextProvider));
      // Both DAO factories receive the same cached database provider, so once built, the info and
      // error DAOs share one SQLiteDatabase object.
      this.logInfoDaoProvider = DoubleCheck.provider(new DaoModule_ProvideLogLogInfoSQliteDaoFactory(daoModuleParam, this.sqliteDatabaseProvider));
      Provider logErrorDaoProvider = DoubleCheck.provider(new DaoModule_ProvideLogErrorSQliteDaoFactory(daoModuleParam, this.sqliteDatabaseProvider));
      // The data source captures the two DAO providers; because it is cached as well, one data
      // source with one pair of DAOs serves the whole graph.
      this.logsLocalDataSourceProvider = DoubleCheck.provider(new LogsLocalDataSource_Factory(this.logInfoDaoProvider, logErrorDaoProvider));
      Provider gsonProvider = DoubleCheck.provider(new LibraryModule_ProvideGsonFactory(libraryModuleParam));
      // Many later bindings and inject take this provider, so they all log through a single
      // repository instance, built on first use from the context, the data source and the Gson
      // with its fixed date pattern.
      this.logsRepositoryProvider = DoubleCheck.provider(new RepositoryModule_ProvidesLogsRepositoryFactory(repositoryModuleParam, this.contextProvider, this.logsLocalDataSourceProvider, gsonProvider));
      this.anticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider = DoubleCheck.provider(new LibraryModule_ProvidesAnticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(libraryModuleParam, this.contextProvider, this.networkServiceProvider, this.preferenceServiceProvider, this.logsRepositoryProvider));
      // The manager factory keeps its own process-wide instance in a static field, so this cache
      // adds a per-component reference on top of that shared one.
      Provider telmerexMobileSdkManagerProvider = DoubleCheck.provider(new TelmerexModule_ProvidesTelmerexMobileSdkManagerFactory(telmerexModuleParam, this.contextProvider));
      // Register, access, backend, utils and start all take this one cached wrapper, so they drive
      // the same wrapper object.
      this.telmerexWrapperProvider = DoubleCheck.provider(new TelmerexModule_ProvidesTelmerexWrapperFactory(telmerexModuleParam, telmerexMobileSdkManagerProvider));
      this.telmerexRegisterProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexRegisterFactory(libraryModuleParam, this.contextProvider, this.logsRepositoryProvider, this.telmerexWrapperProvider));
      Provider telmerexResponseProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexResponseFactory(libraryModuleParam, this.logsRepositoryProvider));
      // The parser gets a response object built from the logs repository; access and backend then
      // receive this same cached parser.
      this.telmerexParserProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexParserFactory(libraryModuleParam, this.logsRepositoryProvider, this.contextProvider, telmerexResponseProvider));
      this.telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(libraryModuleParam, this.contextProvider, this.logsRepositoryProvider, this.telmerexWrapperProvider, this.preferenceServiceProvider, this.telmerexParserProvider));
      this.telmerexBackendProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexBackendFactory(libraryModuleParam, this.logsRepositoryProvider, this.telmerexWrapperProvider, this.contextProvider, this.telmerexParserProvider));
      this.telmerexUtilsProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexUtilsFactory(libraryModuleParam, this.telmerexWrapperProvider, this.logsRepositoryProvider, this.contextProvider));
      // Start takes the other four feature managers, so register, access, backend and utils are
      // built before it on first use; it stays local because only the manager binding below
      // consumes it.
      Provider telmerexStartProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexStartFactory(libraryModuleParam, this.contextProvider, this.logsRepositoryProvider, this.telmerexWrapperProvider, this.telmerexRegisterProvider, this.telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider, this.telmerexBackendProvider, this.telmerexUtilsProvider));
      // The manager aggregates start and the four feature managers that start also received; the
      // interactors below depend on this manager rather than on each feature directly.
      this.telmerexManagerProvider = DoubleCheck.provider(new LibraryModule_ProvidesTelmerexManagerFactory(libraryModuleParam, telmerexStartProvider, this.telmerexRegisterProvider, this.telmerexAccess$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider, this.telmerexBackendProvider, this.telmerexUtilsProvider));
      // The utils interactor is wired before the access interactor, whose factory takes it as a
      // dependency.
      this.utilsInteractorProvider = DoubleCheck.provider(new LibraryModule_ProvideUtilsInteractorFactory(libraryModuleParam, this.logsRepositoryProvider, this.contextProvider, this.telmerexManagerProvider));
      this.accessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider = DoubleCheck.provider(new LibraryModule_ProvidesAccessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(libraryModuleParam, this.anticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider, this.preferenceServiceProvider, this.telmerexManagerProvider, this.logsRepositoryProvider, this.contextProvider, this.utilsInteractorProvider));
      this.startInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider = DoubleCheck.provider(new LibraryModule_ProvidesStartInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(libraryModuleParam, this.contextProvider, this.networkServiceProvider, this.preferenceServiceProvider, this.telmerexManagerProvider, this.logsRepositoryProvider, this.anticlone$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider));
      this.registerInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider = DoubleCheck.provider(new LibraryModule_ProvidesRegisterInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseFactory(libraryModuleParam, this.contextProvider, this.preferenceServiceProvider, this.telmerexManagerProvider));
      this.logsInteractorProvider = DoubleCheck.provider(new LibraryModule_ProvideLogsInteractorFactory(libraryModuleParam, this.logsRepositoryProvider));
   }

   @Override
   public void inject(SollaviaSDKImpl impl) {
      // The first get() here triggers the lazy construction: the access interactor pulls in
      // anticlone, the network service, preferences, the manager chain and the utils interactor,
      // and later lines reuse those cached objects. For example, the utils interactor built for
      // access here is the very object assigned to impl.utilsInteractor below.
      impl.accessInteractor = this.accessInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider.get();
      impl.startInteractor = this.startInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider.get();
      impl.registerInteractor = this.registerInteractor$dormakaba_sdk_android_v4_0_0_legic_2_4_5_0__releaseProvider.get();
      impl.logsInteractor = this.logsInteractorProvider.get();
      impl.utilsInteractor = this.utilsInteractorProvider.get();
      // This is the same repository instance that every interactor above taking a repository was
      // given.
      impl.logsRepository = this.logsRepositoryProvider.get();
   }

   /**
    * Holds the six modules for the constructor; DaggerInjector.init fills it, supplying the
    * context-bearing LibraryModule and default instances for the rest.
    */
   public static final class Builder {
      public LibraryModule libraryModule;
      public AndroidManagerModule androidManagerModule;
      public StorageModule storageModule;
      public DaoModule daoModule;
      public RepositoryModule repositoryModule;
      public TelmerexModule telmerexModule;

      public Builder() {
      }
   }
}
