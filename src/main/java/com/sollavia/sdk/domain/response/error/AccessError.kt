/*
 * Models an access failure as an error category plus a message that is never null and defaults to
 * an empty string.
 */
package com.sollavia.sdk.domain.response.error

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming, and equality compares both type and text. The four-argument
 * constructor turns a set mask bit 2 or a null text into "". So mask 0 with "x" keeps "x", and
 * mask 0 with null gives "".
 */
@Keep
data class AccessError(val type: ErrorType, val text: String = "") {
    /** Java's call with the default-argument mask: bit 0x2 selects the default text. */
    constructor(type: ErrorType, text: String?, mask: Int, marker: Any?) : this(type, if (mask and 2 != 0) "" else text ?: "")

    @Keep
    enum class ErrorType {
        // Ordinals follow declaration order from 0 here, so moving a constant shifts every ordinal
        // after it.
        GENERAL_ERROR,
        DATA_RECOVER_EMPTY,
        ACCESS_DENIED,
        ACCESS_DENIED_VIA_WHITE_LIST,
        ACCESS_DENIED_S_MODUL,
        ACCESS_DENIED_VIA_DYNAMIC_CRED,
        ACCESS_DENIED_VALIDATION_INVALID,
        ACCESS_DENIED_WRONG_TIME_PROFILE,
        ACCESS_DENIED_FILE_ERROR,
        ACCESS_DENIED_PASS_LOCK_DISABLE,
        ACCESS_DENIED_SHUTDOWN_MODE,
        ACCESS_DENIED_BLACK_LIST,
        ACCESS_DENIED_USE_CASE_DOES_NOT_MATCH,
        ACCESS_DENIED_WRONG_FILE_ID_OR_PROJECT_ID,
        ACCESS_DENIED_NO_KEY_OR_WRONG_KEY,
        ACCESS_DENIED_WRONG_FILE_FORMAT,
        DOOR_RESPONSE_UNKNOWN,
        FORMAT_STATIC_CRED_FILE_IS_WRONG,
        FORMAT_VERSION_STATIC_CRED_FILE_IS_NOT_SUP,
        STATIC_CRED_TAG_MISSING_OR_NOT_FIRST_POSITION,
        STATIC_CRED_TAG_INVALID_LENGTH,
        LC_MESSAGE_WAS_NIL_OR_EMPTY
    }
}
