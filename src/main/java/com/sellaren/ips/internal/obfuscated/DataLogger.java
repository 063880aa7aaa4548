package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

/**
 * The process's data log: once a log directory is set, each record is appended to the session's
 * file as one JSON object per line, in LogRecordWrapper's form ({"writeTimeMs1970", "type": jsonName,
 * "data": {...fields}}).
 */
public class DataLogger {
    private static final JsonFactory JSON = new JsonFactory();
    private File file;

    protected DataLogger() {
    }

    public static DataLoggerAndroid getInstance() {
        return DataLoggerAndroid.getInstance();
    }

    public synchronized void setDirectory(File directory) {
        directory.mkdirs();
        file = new File(directory, "session-" + System.currentTimeMillis() + ".log");
    }

    /**
     * Ends the session's file; records are dropped until a directory is set again.
     */
    public synchronized void finish() {
        file = null;
    }

    public synchronized File getFile() {
        return file;
    }

    public synchronized boolean isEnabled() {
        return file != null;
    }

    public synchronized void log(LogRecord record) {
        if (file == null) {
            return;
        }
        StringWriter line = new StringWriter();
        try (JsonWriter writer = new JsonWriter(JSON.createGenerator(line)); FileWriter out = new FileWriter(file, true)) {
            new LogRecordWrapper.LogRecordWrapperAdapter().writeObject(writer, new LogRecordWrapper(record));
            writer.flush();
            out.write(line + "\n");
        } catch (IOException e) {
            android.util.Log.w("DataLogger", "Could not log " + record.getType(), e);
        }
    }
}
