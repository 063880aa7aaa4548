/*
 * A Dagger provider of the log database. Each get() makes a new LogDbHelper over the context and
 * returns the database it opens for writing.
 */
package com.sollavia.sdk.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sollavia.sdk.core.local.logsdb.LogDbHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSqliteDatabaseFactory implements Provider<SQLiteDatabase> {
  public final StorageModule module;

  public final Provider<Context> contextProvider;

  public StorageModule_ProvideSqliteDatabaseFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    Context context = contextProvider.get();
    // Only the database is handed out; the helper is not kept. The non-null check throws
    // NullPointerException if getWritableDatabase returns null.
    return Preconditions.checkNotNullFromProvides(new LogDbHelper(context).getWritableDatabase());
  }
}
