// Stand-in for the Telmerex mobile SDK (outside code that can't be had): the SDK's checked exception, carrying the failed status.
package com.telmerex.mobile.sdk.api.exception;

import sdkstatus.SdkStatus;

public class TelmerexMobileSdkException extends Exception {
    public final SdkStatus s;

    public TelmerexMobileSdkException(SdkStatus status) {
        super(status.getB() == null ? "error" : ((sdkstatus.SdkErrorReason) status.getB()).reasonText);
        this.s = status;
    }
}
