/*
 * Wraps the SQLiteDatabase that LogsRepositoryImpl uses to read, insert and delete log_info rows.
 */
package com.sollavia.sdk.core.local.logsdb.dao;

import android.database.sqlite.SQLiteDatabase;

public final class LogInfoDao {
    public final SQLiteDatabase sqLiteDatabase;

    public LogInfoDao(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }
}
