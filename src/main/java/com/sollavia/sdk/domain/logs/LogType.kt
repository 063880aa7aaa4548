/*
 * The severity of a logged event, stored in LogModel.type.
 */
package com.sollavia.sdk.domain.logs

import androidx.annotation.Keep

@Keep
enum class LogType { INFO, WARNING, ERROR }
