/*
 * Checked exception holding a required error code and an optional detail string next to its
 * message; only errorCode is checked for null, so detail may be null.
 */
package com.dordarex.flutter_msal.result_handler;

import kotlin.jvm.internal.Intrinsics;

public final class PluginException extends Exception {
    public final String errorCode;
    public final String detail;

    public PluginException(String errorCode, String message, String detail) {
        super(message);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
        this.detail = detail;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getDetail() {
        return this.detail;
    }
}
