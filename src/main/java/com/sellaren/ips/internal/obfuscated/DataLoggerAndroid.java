package com.sellaren.ips.internal.obfuscated;

import android.content.Context;

import java.io.File;

/**
 * The data log of this app, kept under the app's files directory.
 */
public final class DataLoggerAndroid extends DataLogger {
    private static final DataLoggerAndroid INSTANCE = new DataLoggerAndroid();

    private DataLoggerAndroid() {
    }

    public static DataLoggerAndroid getInstance() {
        return INSTANCE;
    }

    /**
     * The log directory; logging to a new file there starts once it is asked for, unless the
     * current file is already there.
     */
    public static File logDir(Context context) {
        File directory = new File(context.getFilesDir(), "sellaren-log");
        File file = INSTANCE.getFile();
        if (file == null || !directory.equals(file.getParentFile())) {
            INSTANCE.setDirectory(directory);
        }
        return directory;
    }
}
