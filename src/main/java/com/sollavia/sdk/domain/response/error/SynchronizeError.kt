/*
 * Describes a synchronization result as a category plus an optional message, with "" as the
 * default text.
 */
package com.sollavia.sdk.domain.response.error

import androidx.annotation.Keep

/**
 * An explicit null text survives construction, and equality treats null and "" as different.
 */
@Keep
data class SynchronizeError(val type: ErrorType, val text: String? = "") {
    @Keep
    enum class ErrorType {
        NOT_ALLOWED_REQUEST,
        SDK_NOT_REGISTERED,
        INTERNAL_SERVER_ERROR,
        MOBILE_APP_LOST_OR_INVALID,
        UNEXPECTED_ERROR,
        OK,
        WRONG_PARAMETER,
        NOT_STARTED,
        FILE_NOT_FOUND,
        FILE_IN_WRONG_STATE,
        INTERFACE_NOT_REGISTERED,
        BACKEND_CONFIG_ERROR,
        BACKEND_COMMUNICATION_ERROR,
        LC_MESSAGE_QUEUE_FULL,
        LC_MESSAGE_QUEUE_BACKEND_FULL,
        PASSWORD_QUEUE_FULL,
        DEVICE_STORAGE_FULL,
        SDK_NOT_STARTED,
        GENERAL_ERROR,
        UNREGISTER_USER,

        /**
         * The two OFFLINE constants share one enum with failures and OK, so callers must match
         * them by value.
         */
        OFFLINE_BLOCK,
        OFFLINE_WARNING
    }
}
