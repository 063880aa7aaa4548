/*
 * Thin front on a DataLogger that also supplies record times from a factory.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.functions.Function0;

/**
 * Logs records built with a fresh log time each.
 */
public final class DataLoggerWrapper {
    private final DataLogger dataLogger;
    private final Function0<?> timeFactory;

    public DataLoggerWrapper(DataLogger dataLogger, Function0<?> timeFactory) {
        this.dataLogger = dataLogger;
        this.timeFactory = timeFactory;
    }

    public boolean isEnabled() {
        return dataLogger.isEnabled();
    }

    public LogRecordTime newTime() {
        // The factory's result is cast, so a factory that returns another type throws
        // ClassCastException here.
        return (LogRecordTime) timeFactory.invoke();
    }

    public void log(LogRecord record) {
        dataLogger.log(record);
    }
}
