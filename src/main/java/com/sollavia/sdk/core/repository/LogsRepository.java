/*
 * Defines the logging store API: switches that enable info and error logging, writers for info
 * entries and errors, readers that return stored entries as domain models, and clearers for each
 * table. The readers declare ParseException for stored dates that cannot be parsed back.
 * DefaultImpls supplies bodies for calls that omit trailing arguments, filling them in from a bit
 * mask before delegating to the interface method.
 */
package com.sollavia.sdk.core.repository;

import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogModel;
import com.sollavia.sdk.domain.logs.LogType;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface LogsRepository {

    void activateErrorLogs(boolean enable);

    void activateLogs(boolean enable);

    void clearErrorLogs();

    void clearLogs();

    List<ErrorModel> getErrorLogs() throws ParseException;

    List<LogModel> getLogs() throws ParseException;

    void log(
        ComponentType componentType,
        LogType type,
        String message,
        Map<String, String> params,
        Direction direction,
        Date date
    );

    void logError(ErrorModel logError);

    void logErrorDetails(String className, String function, String type, String text, Date date);

    /**
     * Same as log, but message is an int that LogsRepositoryImpl resolves as an Android string
     * resource ID.
     */
    void logResource(
        ComponentType componentType,
        LogType type,
        int message,
        Map<String, String> params,
        Direction direction,
        Date date
    );

    public static final class DefaultImpls {
        // Bit 0x10 of the mask selects the default direction, bit 0x20 the current date
        public static void log$default(LogsRepository repository, ComponentType componentType, LogType type, String message, Map params, Direction direction, Date date, int mask, Object handler) {
            // Bits for the first four parameters are never checked, so those values always pass
            // through as given; mask 48 replaces both direction and date.
            if ((mask & 16) != 0) {
                direction = Direction.NONE;
            }

            if ((mask & 32) != 0) {
                date = new Date();
            }

            repository.log(componentType, type, message, params, direction, date);
        }

        // Bit 0x10 of the mask selects the current date
        public static void logErrorDetails$default(LogsRepository repository, String className, String function, String type, String text, Date date, int mask, Object handler) {
            if ((mask & 16) != 0) {
                date = new Date();
            }

            repository.logErrorDetails(className, function, type, text, date);
        }
    }
}
