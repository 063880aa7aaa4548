package com.sollavia.sdk.core.local.logsdb;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The log_info columns, and the date format of its date column (it sorts as text).
 */
public final class TableLogInfo {
    public static final String[] columns = {"id", "component_type", "type", "message", "date", "direction", "params"};
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);
}
