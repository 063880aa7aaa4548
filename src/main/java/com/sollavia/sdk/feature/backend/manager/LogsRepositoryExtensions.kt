/*
 * Both extensions pass their arguments on unchanged and in the same order; the only thing added
 * here is the defaults. direction defaults to NONE. The date default is taken when each call is
 * made, so an entry logged without a date gets the time of the call.
 */
package com.sollavia.sdk.feature.backend.manager

import com.sollavia.sdk.core.repository.LogsRepository
import com.sollavia.sdk.domain.ComponentType
import com.sollavia.sdk.domain.Direction
import com.sollavia.sdk.domain.logs.LogType
import java.util.Date

// LogsRepository's calls in the argument names and defaults this package uses.

internal fun LogsRepository.log(
    component: ComponentType,
    type: LogType,
    eventName: String,
    data: Map<String, String>,
    direction: Direction = Direction.NONE,
    date: Date = Date()
) = log(component, type, eventName, data, direction, date)

internal fun LogsRepository.logErrorDetails(causer: String, method: String, error: String, errorDetails: String, date: Date = Date()) =
    logErrorDetails(causer, method, error, errorDetails, date)
