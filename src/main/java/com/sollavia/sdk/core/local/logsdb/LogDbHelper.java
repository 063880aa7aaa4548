/*
 * Opens the SDK's SQLite log store, a file named dk_sdk_logs.db at schema version 1, and defines
 * its two tables: log_info for general entries and log_error for errors. onCreate builds both
 * tables on first open, and onUpgrade drops and rebuilds them on a version change. The nested
 * Companion supplies the file name through its one shared instance.
 */
package com.sollavia.sdk.core.local.logsdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LogDbHelper extends SQLiteOpenHelper {

    public LogDbHelper(Context context) {
        // Version 1 is what the platform compares against the stored database version to decide
        // whether onUpgrade runs; the null cursor factory keeps the default cursors.
        super(context, Companion.getDatabaseName(companion), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both date columns fall back to CURRENT_TIMESTAMP only when an insert leaves date out.
        db.execSQL("CREATE TABLE log_info  (id  INTEGER PRIMARY KEY AUTOINCREMENT, component_type  TEXT, type  TEXT, message  TEXT, date DATETIME DEFAULT CURRENT_TIMESTAMP , direction TEXT , params TEXT)");
        db.execSQL("CREATE TABLE log_error (id INTEGER PRIMARY KEY AUTOINCREMENT, class_name  TEXT, function  TEXT, error_type_code  TEXT, error_text  TEXT, date  DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    // Any version change recreates both tables, dropping the stored logs
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS log_info");
        db.execSQL("CREATE TABLE log_info  (id  INTEGER PRIMARY KEY AUTOINCREMENT, component_type  TEXT, type  TEXT, message  TEXT, date DATETIME DEFAULT CURRENT_TIMESTAMP , direction TEXT , params TEXT)");
        db.execSQL("DROP TABLE IF EXISTS log_error");
        db.execSQL("CREATE TABLE log_error (id INTEGER PRIMARY KEY AUTOINCREMENT, class_name  TEXT, function  TEXT, error_type_code  TEXT, error_text  TEXT, date  DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    public static final class Companion {
        private Companion() {
            //hide constructor
        }

        public static final String getDatabaseName(Companion companion) {
            companion.getClass();

            return "dk_sdk_logs.db";
        }
    }

    public static final Companion companion = new Companion();
}
