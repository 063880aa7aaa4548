package com.sollavia.sdk.domain.logs;

import java.util.Date;

/**
 * What info and error log entries share, so that both can be listed by date.
 */
public interface LogEntry {
    Date getDate();
}
