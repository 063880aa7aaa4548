/*
 * Creates a LogErrorDao over the SQLite database taken from its provider, checking first that the
 * database is non-null and then that the result is non-null.
 */
package com.sollavia.sdk.di;

import android.database.sqlite.SQLiteDatabase;

import com.sollavia.sdk.core.local.logsdb.dao.LogErrorDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DaoModule_ProvideLogErrorSQliteDaoFactory implements Provider<LogErrorDao> {
  public final DaoModule module;

  public final Provider<SQLiteDatabase> sqliteDatabaseProvider;

  public DaoModule_ProvideLogErrorSQliteDaoFactory(DaoModule module,
      Provider<SQLiteDatabase> sqliteDatabaseProvider) {
    this.module = module;
    this.sqliteDatabaseProvider = sqliteDatabaseProvider;
  }

  @Override
  public LogErrorDao get() {
    SQLiteDatabase sqliteDatabase = sqliteDatabaseProvider.get();
    // A null database fails here, before the DAO constructor runs.
    Intrinsics.checkNotNullParameter(sqliteDatabase, "sqLiteDatabase");
    // A new DAO is made on each call; sharing comes only from the caching provider the component
    // wraps around this factory.
    return Preconditions.checkNotNullFromProvides(new LogErrorDao(sqliteDatabase));
  }
}
