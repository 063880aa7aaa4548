/*
 * Reading and clearing of the stored logs. Both getters declare ParseException, so reading stored
 * entries can fail while parsing, and callers must handle that.
 */
package com.sollavia.sdk.feature.logs.interactor;

import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogModel;

import java.text.ParseException;
import java.util.List;

public interface LogsInteractor {
    void clearLogs();

    void deleteLogs();

    List<ErrorModel> getErrorLogs() throws ParseException;

    List<LogModel> getLogs() throws ParseException;

    /** clearLogs() clears the error logs; this clears the others. */
    default void clearErrorLogs() {
        deleteLogs();
    }
}
