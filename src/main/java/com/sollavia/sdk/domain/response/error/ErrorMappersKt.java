package com.sollavia.sdk.domain.response.error;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;

import result.LegicFailure;
import result.LegicResult;
import sdkstatus.SdkErrorReason;
import sdkstatus.SdkStatus;

/**
 * Maps Telmerex SDK failures to this SDK's errors: an SDK error maps to the error type of the same name,
 * anything else to GENERAL_ERROR.
 */
public final class ErrorMappersKt {
    private static <E extends Enum<E>> E byName(Class<E> type, Enum<?> error, E fallback) {
        try {
            return Enum.valueOf(type, error.name());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** text replaces the reason's own text when not null. */
    public static SollaviaError toSollaviaError(SdkStatus status, String text) {
        SdkErrorReason reason = (SdkErrorReason) status.reason;
        if (reason == null) {
            return new SollaviaError(SollaviaError.ErrorType.GENERAL_ERROR, text);
        }
        SollaviaError.ErrorType type = reason.type == TelmerexMobileSdkErrorReason.Type.SDK_ERROR
                ? byName(SollaviaError.ErrorType.class, reason.sdkError, SollaviaError.ErrorType.GENERAL_ERROR)
                : SollaviaError.ErrorType.GENERAL_ERROR;
        return new SollaviaError(type, text != null ? text : reason.reasonText);
    }

    /** Bit 0x1 of mask selects the failure's own text. */
    public static RegisterError toRegisterError$default(LegicResult result, Object text, int mask) {
        LegicFailure failure = result.payload instanceof LegicFailure ? (LegicFailure) result.payload : null;
        RegisterError.ErrorType type = failure == null || failure.error == null ? RegisterError.ErrorType.GENERAL_ERROR
                : byName(RegisterError.ErrorType.class, failure.error, RegisterError.ErrorType.GENERAL_ERROR);
        String reason = (mask & 1) != 0 ? (failure != null ? failure.reason : null) : (String) text;
        return new RegisterError(type, reason != null ? reason : "");
    }
}
