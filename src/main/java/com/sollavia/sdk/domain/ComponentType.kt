/*
 * Which part of the system a log entry comes from, stored in LogModel.componentType.
 */
package com.sollavia.sdk.domain

import androidx.annotation.Keep

@Keep
enum class ComponentType { SDK, TELMEREX, PERIPHERAL, CLOUD }
