/*
 * Turns a peripheral reply into an AccessResponse and reports it to the delegate exactly once per
 * call, before returning. Byte 1 selects the message type and byte 4 the control code. The pair is
 * mapped into the success and errorType fields, and a Success or an Error is then built from them.
 * Both fields persist between calls, but every branch sets success again, and every branch that
 * sets success to false also sets errorType. So a call's result never depends on an earlier
 * message.
 */
package com.sollavia.sdk.feature.parser;

import com.sollavia.sdk.core.repository.LogsRepository;
import com.sollavia.sdk.core.responses.TelmerexResponseDelegate;
import com.sollavia.sdk.domain.ComponentType;
import com.sollavia.sdk.domain.Direction;
import com.sollavia.sdk.domain.logs.LogType;
import com.sollavia.sdk.domain.response.AccessResponse;
import com.sollavia.sdk.domain.response.error.AccessError;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class TelmerexResponseImpl implements TelmerexResponse {
    public final LogsRepository logsRepository;
    /**
     * Written on every parse and read right after to pick between Success and Error.
     */
    public boolean success;
    /**
     * Read only when success is false, and each such branch has just set it. A stale value left
     * over from an earlier call is never reported.
     */
    public AccessError.ErrorType errorType;

    public TelmerexResponseImpl(LogsRepository logsRepository) {
        this.logsRepository = logsRepository;
        this.success = true;
        this.errorType = AccessError.ErrorType.GENERAL_ERROR;
    }

    @Override
    public void parseResponse(byte[] byteArray, TelmerexResponseDelegate delegate) {
        // Five bytes is the minimum, because byte 4 holds the control code. For example, a
        // three-byte reply is reported as LC_MESSAGE_WAS_NIL_OR_EMPTY and nothing more is read.
        if (byteArray.length < 5) {
            LogsRepository.DefaultImpls.log$default(
                    logsRepository,
                    ComponentType.PERIPHERAL,
                    LogType.WARNING,
                    "peripheralCommunication",
                    MapsKt.mapOf(TuplesKt.to("status", "lcMessageWasNilOrEmpty")),
                    Direction.INPUT,
                    null,
                    32,
                    null);
            AccessError accessError = new AccessError(AccessError.ErrorType.LC_MESSAGE_WAS_NIL_OR_EMPTY, null, 2, null);
            AccessResponse.Error nilDataError = new AccessResponse.Error(accessError, false);
            delegate.onAccessResponse(nilDataError);
            return;
        }

        // Java bytes are signed, so a raw value above 127 compares as negative. The -128 case
        // below matches such a byte.
        byte messageType = byteArray[1];
        byte controlCode = byteArray[4];

        switch (messageType) {
            case 1:
                // Under message type 1, control code 1 is the only success, and every other code
                // becomes DOOR_RESPONSE_UNKNOWN.
                if (controlCode == 1) {
                    this.success = true;
                } else {
                    this.errorType = AccessError.ErrorType.DOOR_RESPONSE_UNKNOWN;
                    this.success = false;
                }
                break;
            case 2:
                // Message type 2 never succeeds, because each control code only chooses which
                // error is reported. For example, code 3 gives
                // FORMAT_VERSION_STATIC_CRED_FILE_IS_NOT_SUP, and codes above 5 give
                // DOOR_RESPONSE_UNKNOWN.
                if (controlCode == 1) {
                    this.errorType = AccessError.ErrorType.GENERAL_ERROR;
                    this.success = false;
                } else if (controlCode == 2) {
                    this.errorType = AccessError.ErrorType.FORMAT_STATIC_CRED_FILE_IS_WRONG;
                    this.success = false;
                } else if (controlCode == 3) {
                    this.errorType = AccessError.ErrorType.FORMAT_VERSION_STATIC_CRED_FILE_IS_NOT_SUP;
                    this.success = false;
                } else if (controlCode == 4) {
                    this.errorType = AccessError.ErrorType.STATIC_CRED_TAG_MISSING_OR_NOT_FIRST_POSITION;
                    this.success = false;
                } else if (controlCode == 5) {
                    this.errorType = AccessError.ErrorType.STATIC_CRED_TAG_INVALID_LENGTH;
                    this.success = false;
                } else {
                    this.errorType = AccessError.ErrorType.DOOR_RESPONSE_UNKNOWN;
                    this.success = false;
                }
                break;
            case 3:
                // Message type 3 treats control codes 1, 4, 16, 17, 33, 51, 80 and -128 as
                // success. Each other listed code maps to its own ACCESS_DENIED error type.
                // Example: bytes with [1] = 3 and [4] = 7 give ACCESS_DENIED_NO_KEY_OR_WRONG_KEY.
                if (controlCode == 1
                        || controlCode == 4
                        || controlCode == 33
                        || controlCode == 51
                        || controlCode == -128) {
                    this.success = true;
                } else if (controlCode == 16) {
                    this.success = true;
                } else if (controlCode == 17) {
                    this.success = true;
                } else if (controlCode == 80) {
                    this.success = true;
                } else if (controlCode == 2) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED;
                    this.success = false;
                } else if (controlCode == 3) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_VIA_WHITE_LIST;
                    this.success = false;
                } else if (controlCode == 5) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_USE_CASE_DOES_NOT_MATCH;
                    this.success = false;
                } else if (controlCode == 6) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_WRONG_FILE_ID_OR_PROJECT_ID;
                    this.success = false;
                } else if (controlCode == 7) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_NO_KEY_OR_WRONG_KEY;
                    this.success = false;
                } else if (controlCode == 8) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_WRONG_FILE_FORMAT;
                    this.success = false;
                } else if (controlCode == 32) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_S_MODUL;
                    this.success = false;
                } else if (controlCode == 48) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_VIA_DYNAMIC_CRED;
                    this.success = false;
                } else if (controlCode == 49) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_VALIDATION_INVALID;
                    this.success = false;
                } else if (controlCode == 50) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_WRONG_TIME_PROFILE;
                    this.success = false;
                } else if (controlCode == 52) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_FILE_ERROR;
                    this.success = false;
                } else if (controlCode == 64) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_PASS_LOCK_DISABLE;
                    this.success = false;
                } else if (controlCode == 96) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_SHUTDOWN_MODE;
                    this.success = false;
                } else if (controlCode == 112) {
                    this.errorType = AccessError.ErrorType.ACCESS_DENIED_BLACK_LIST;
                    this.success = false;
                } else {
                    this.errorType = AccessError.ErrorType.DOOR_RESPONSE_UNKNOWN;
                    this.success = false;
                }
                break;
            case 4:
                // Message type 4 succeeds whatever the control code.
                this.success = true;
                break;
            default:
                // Any message type other than 1 to 4 is reported as DOOR_RESPONSE_UNKNOWN.
                this.success = false;
                this.errorType = AccessError.ErrorType.DOOR_RESPONSE_UNKNOWN;
                break;
        }

        if (this.success) {
            AccessResponse.Success successResponse = new AccessResponse.Success(null, false);
            delegate.onAccessResponse(successResponse);
        } else {
            AccessError accessError = new AccessError(this.errorType, null, 2, null);
            AccessResponse.Error errorResponse = new AccessResponse.Error(accessError, false);
            delegate.onAccessResponse(errorResponse);
        }
    }
}
