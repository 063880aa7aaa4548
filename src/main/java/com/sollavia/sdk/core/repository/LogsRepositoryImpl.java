/*
 * Stores and reads SDK logs in the two SQLite tables through the database held by the data
 * source's DAOs. Writes turn a LogModel or ErrorModel into a LogInfoDB or LogErrorDB, then into
 * ContentValues, and insert it only while the matching switch is on; both switches start false, so
 * nothing is stored until activateLogs or activateErrorLogs is called. Reads run newest first by
 * date, build row models from the cursor, then map them back to domain models, parsing params JSON
 * with Gson. Reading and clearing ignore the switches.
 */
package com.sollavia.sdk.core.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sollavia.sdk.core.extensions.MapperExtensionsKt$toDomainModel$jsonType$1;
import com.sollavia.sdk.core.local.logsdb.TableLogError;
import com.sollavia.sdk.core.local.logsdb.TableLogInfo;
import com.sollavia.sdk.core.local.logsdb.dao.LogErrorDao;
import com.sollavia.sdk.core.local.logsdb.dao.LogInfoDao;
import com.sollavia.sdk.core.local.logsdb.model.SollaviaErrorDB;
import com.sollavia.sdk.core.local.logsdb.model.LogErrorDB;
import com.sollavia.sdk.core.local.logsdb.model.LogInfoDB;
import com.sollavia.sdk.core.repository.datasource.LogsLocalDataSource;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogModel;
import com.sollavia.sdk.domain.logs.LogType;
import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

public final class LogsRepositoryImpl implements LogsRepository {
    public final Context context;
    public final LogsLocalDataSource localDataSource;
    public final Gson gson;
    /**
     * Default false; insertLog checks logsEnabled and logError checks errorLogsEnabled at call
     * time, so turning one off drops later entries without any signal.
     */
    public boolean logsEnabled;
    public boolean errorLogsEnabled;

    public LogsRepositoryImpl(Context context, LogsLocalDataSource local, Gson gson) {
        this.context = context;
        this.localDataSource = local;
        this.gson = gson;
    }

    @Override
    public void log(
        ComponentType componentType,
        LogType type,
        String message,
        Map<String, String> params,
        Direction direction,
        Date date
    ) {
        insertLog(new LogModel(componentType, type, message, date, params, direction));
    }

    @Override
    public void logResource(
        ComponentType componentType,
        LogType type,
        int message,
        Map<String, String> params,
        Direction direction,
        Date date
    ) {
        // Resolved before insertLog checks logsEnabled, so getString runs even while logging is
        // off and throws Resources.NotFoundException for an ID with no string resource.
        String resolvedMessage = context.getString(message);

        insertLog(new LogModel(componentType, type, resolvedMessage, date, params, direction));
    }

    @Override
    public void activateErrorLogs(boolean enable) {
        this.errorLogsEnabled = enable;
    }

    @Override
    public void activateLogs(boolean enable) {
        this.logsEnabled = enable;
    }

    @Override
    public List<LogModel> getLogs() throws ParseException {
        LogInfoDao logInfoDao = localDataSource.logInfoDao;
        ArrayList<LogInfoDB> entries = new ArrayList<>();
        SQLiteDatabase database = logInfoDao.sqLiteDatabase;
        // Every column read below must be in TableLogInfo.columns, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        Cursor cursor = database.query("log_info", TableLogInfo.columns, null, null, null, null, "date DESC");
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            String componentType = cursor.getString(cursor.getColumnIndexOrThrow("component_type"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
            // Text written by insertLog with the same dateFormat parses back; any other date text
            // throws ParseException out of getLogs.
            Date date = TableLogInfo.dateFormat.parse(cursor.getString(cursor.getColumnIndexOrThrow("date")));
            String params = cursor.getString(cursor.getColumnIndexOrThrow("params"));
            String direction = cursor.getString(cursor.getColumnIndexOrThrow("direction"));
            entries.add(new LogInfoDB(id, componentType, type, message, date, params, direction));
        }
        cursor.close();

        // Presizes the list to the number of rows read.
        ArrayList<LogModel> logs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (LogInfoDB entry : entries) {
            Type jsonType = new MapperExtensionsKt$toDomainModel$jsonType$1().getType();
            Map map;
            try {
                // Gson returns null for empty JSON, so a row stored with params "" fails
                // requireNonNull, throws, and is read back as an empty map.
                Object parsed = gson.fromJson(entry.params, jsonType);
                Objects.requireNonNull(parsed, "params");
                map = (Map) parsed;
            } catch (Exception e) {
                // Params that cannot be read back as JSON become an empty map
                map = MapsKt.emptyMap();
            }
            // A stored name that matches no constant makes valueOf throw IllegalArgumentException,
            // which is not caught and ends the whole read.
            ComponentType componentType = ComponentType.valueOf(entry.componentType);
            LogType type = LogType.valueOf(entry.type);
            Direction direction = Direction.valueOf(entry.direction);
            logs.add(new LogModel(componentType, type, entry.message, entry.date, map, direction));
        }
        return logs;
    }

    @Override
    public void clearLogs() {
        // A null where clause deletes every row; with AUTOINCREMENT, SQLite still does not reuse
        // the earlier ids.
        localDataSource.logInfoDao.sqLiteDatabase.delete("log_info", null, null);
    }

    @Override
    public List<ErrorModel> getErrorLogs() throws ParseException {
        LogErrorDao logErrorDao = localDataSource.logErrorDao;
        ArrayList<LogErrorDB> entries = new ArrayList<>();
        SQLiteDatabase database = logErrorDao.sqLiteDatabase;
        // Same query shape as getLogs, newest first; TableLogError.columns must cover every column
        // name read below.
        Cursor cursor = database.query("log_error", TableLogError.columns, null, null, null, null, "date DESC");
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            String className = cursor.getString(cursor.getColumnIndexOrThrow("class_name"));
            String function = cursor.getString(cursor.getColumnIndexOrThrow("function"));
            String errorTypeCode = cursor.getString(cursor.getColumnIndexOrThrow("error_type_code"));
            String errorText = cursor.getString(cursor.getColumnIndexOrThrow("error_text"));
            // Parsed with TableLogError.dateFormat, the format logError writes with; unparseable
            // text throws ParseException.
            Date date = TableLogError.dateFormat.parse(cursor.getString(cursor.getColumnIndexOrThrow("date")));
            SollaviaErrorDB error = new SollaviaErrorDB(errorTypeCode, errorText);
            entries.add(new LogErrorDB(id, className, function, error, date));
        }
        cursor.close();

        ArrayList<ErrorModel> errors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (LogErrorDB entry : entries) {
            SollaviaErrorDB error = entry.error;
            // Flattens the nested SollaviaErrorDB back into the ErrorModel's type and text
            // fields.
            errors.add(new ErrorModel(entry.className, entry.function, error.errorTypeCode, error.text, entry.date));
        }
        return errors;
    }

    @Override
    public void clearErrorLogs() {
        // Removes all error rows whatever errorLogsEnabled holds.
        localDataSource.logErrorDao.sqLiteDatabase.delete("log_error", null, null);
    }

    /**
     * Shared write path for log and logResource; it returns without writing while logsEnabled is
     * false.
     */
    public void insertLog(LogModel logInfo) {
        if (logsEnabled) {
            // Stays empty if gson.toJson throws, and getLogs later reads that empty text back as
            // an empty map.
            String paramsString = "";
            try {
                paramsString = gson.toJson(logInfo.getParams());
            } catch (Exception e) {
                // Params that cannot be serialized are stored empty
            }
            // Enums are stored by name() so getLogs can rebuild them with valueOf; id 0 is never
            // written, leaving SQLite to assign one.
            LogInfoDB info = new LogInfoDB(0L, logInfo.getComponentType().name(), logInfo.getType().name(),
                    logInfo.getMessage(), logInfo.getDate(), paramsString, logInfo.getDirection().name());

            SQLiteDatabase database = localDataSource.logInfoDao.sqLiteDatabase;
            ContentValues values = new ContentValues();
            values.put("component_type", info.componentType);
            values.put("type", info.type);
            values.put("message", info.message);
            // Formatted with the same dateFormat that getLogs parses with, so a stored date
            // survives the round trip only while the two stay identical.
            values.put("date", TableLogInfo.dateFormat.format(info.date));
            values.put("params", info.params);
            values.put("direction", info.direction);
            database.insert("log_info", null, values);
        }
    }

    @Override
    public void logError(ErrorModel logError) {
        if (errorLogsEnabled) {
            // The type and text are nested into a SollaviaErrorDB here and flattened again into
            // separate columns below.
            LogErrorDB error = new LogErrorDB(0L, logError.getClassName(), logError.getFunction(),
                    new SollaviaErrorDB(logError.getType(), logError.getText()), logError.getDate());

            SQLiteDatabase database = localDataSource.logErrorDao.sqLiteDatabase;
            ContentValues values = new ContentValues();
            values.put("class_name", error.className);
            values.put("function", error.function);
            values.put("error_type_code", error.error.errorTypeCode);
            values.put("error_text", error.error.text);
            // An explicit date overrides the column's CURRENT_TIMESTAMP default.
            values.put("date", TableLogError.dateFormat.format(error.date));
            database.insert("log_error", null, values);
        }
    }

    @Override
    public void logErrorDetails(String className, String function, String type, String text, Date date) {
        // Only wraps the arguments; whether anything is stored is decided by the errorLogsEnabled
        // check in logError.
        logError(
            new ErrorModel(className, function, type, text, date)
        );
    }
}
