/*
 * An error log entry: where the error arose, its type and text, and when it happened. All three
 * constructors end in the first one, which replaces a null date with the current time, so getDate
 * never returns null.
 */
package com.sollavia.sdk.domain.logs;

import java.util.Date;

/**
 * A null date means now.
 */
public final class ErrorModel implements LogEntry {
    public final String className;
    public final String function;
    public final String type;
    public final String text;
    public final Date date;

    public ErrorModel(String className, String function, String type, String text, Date date) {
        this.className = className;
        this.function = function;
        this.type = type;
        this.text = text;
        this.date = date != null ? date : new Date();
    }

    /** Dated now. */
    public ErrorModel(String className, String function, String type, String text) {
        this(className, function, type, text, new Date());
    }

    /** Bit 0x10 of mask selects the current date. */
    public ErrorModel(String className, String function, String type, String text, Date date, int mask, Object marker) {
        // With mask 16 the entry is dated now, whatever date says. With mask 0 the given date is
        // used, and a null one still becomes now through the main constructor. Bits other than
        // 0x10 have no effect.
        this(className, function, type, text, (mask & 16) != 0 ? new Date() : date);
    }

    public String getClassName() {
        return className;
    }

    public String getFunction() {
        return function;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "ErrorModel(className=" + className + ", function=" + function + ", type=" + type + ", text=" + text
                + ", date=" + date + ")";
    }
}
