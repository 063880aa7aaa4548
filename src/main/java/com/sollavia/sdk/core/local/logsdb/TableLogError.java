package com.sollavia.sdk.core.local.logsdb;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The log_error columns, and the date format of its date column (it sorts as text).
 */
public final class TableLogError {
    public static final String[] columns = {"id", "class_name", "function", "error_type_code", "error_text", "date"};
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
}
