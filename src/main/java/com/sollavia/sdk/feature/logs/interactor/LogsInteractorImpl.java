/*
 * Passes each log request straight to LogsRepository and keeps no state besides that repository.
 */
package com.sollavia.sdk.feature.logs.interactor;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.domain.logs.ErrorModel;
import com.sollavia.sdk.domain.logs.LogModel;

import java.text.ParseException;
import java.util.List;

public final class LogsInteractorImpl implements LogsInteractor {
    public final LogsRepository logsRepository;

    public LogsInteractorImpl(LogsRepository logsRepository) {
        this.logsRepository = logsRepository;
    }

    @Override
    public void clearLogs() {
        logsRepository.clearErrorLogs();
    }

    @Override
    public void deleteLogs() {
        // Clears the general logs through the repository's clearLogs.
        logsRepository.clearLogs();
    }

    @Override
    public List<ErrorModel> getErrorLogs() throws ParseException {
        return logsRepository.getErrorLogs();
    }

    @Override
    public List<LogModel> getLogs() throws ParseException {
        return logsRepository.getLogs();
    }
}
