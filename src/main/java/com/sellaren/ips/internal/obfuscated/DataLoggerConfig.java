package com.sellaren.ips.internal.obfuscated;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Where the data log goes: the log and the sink that uploads its finished files.
 */
public final class DataLoggerConfig {
    private final DataLoggerSink sink;
    private final DataLogger dataLogger;

    public DataLoggerConfig(DataLoggerSink sink, DataLogger dataLogger) {
        this.sink = sink;
        this.dataLogger = dataLogger;
    }

    /**
     * The five optional settings of the log's upload are all left at their defaults here.
     */
    public DataLoggerConfig(DataLoggerSink sink, DataLogger dataLogger, Object p3, Object p4, Object p5, Object p6, Object p7, int defaultsMask, DefaultConstructorMarker marker) {
        this(sink, dataLogger);
    }

    /**
     * Uploads the log files of earlier sessions and deletes those the server took.
     */
    public void uploadFinishedLogs() {
        File current = dataLogger.getFile();
        File[] files = current == null ? null : current.getParentFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (!files[i].equals(current) && sink.upload(files[i])) {
                files[i].delete();
            }
        }
    }
}
