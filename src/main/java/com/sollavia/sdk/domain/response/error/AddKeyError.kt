/*
 * Pairs a key-adding error category with a message that, unlike in AccessError, may be null.
 */
package com.sollavia.sdk.domain.response.error

import androidx.annotation.Keep

/**
 * The "" default applies only when text is omitted. Passing null explicitly keeps null, so readers
 * must handle both.
 */
@Keep
data class AddKeyError(val type: ErrorType, val text: String? = "") {
    @Keep
    enum class ErrorType {
        NOT_ALLOWED_REQUEST,
        SDK_NOT_REGISTERED,
        INTERNAL_SERVER_ERROR,
        UNEXPECTED_ERROR,

        ALREADY_DEPLOYED,
        FILE_DEFINITION_NOT_EXISTS,
        INCONSISTENT_DATABASE_ENTRY,

        /**
         * OK is one of the constants, so a success check must compare against it explicitly.
         */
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

        DIGITAL_KEY_NOT_FOUND

    }
}
