/*
 * Wraps the SQLiteDatabase that LogsRepositoryImpl uses to read, insert and delete log_error rows.
 */
package com.sollavia.sdk.core.local.logsdb.dao;

import android.database.sqlite.SQLiteDatabase;

public final class LogErrorDao {
    public final SQLiteDatabase sqLiteDatabase;

    public LogErrorDao(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }
}
