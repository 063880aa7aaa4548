package com.sellaren.ips.internal.obfuscated;

/**
 * Debug log of the nav filter internals.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
