/*
 * Lists the errors a StatusListener can receive; getErrorCode gives each its fixed number, 1 to 6
 * in declaration order.
 */
package com.sellaren.ips;

/**
 * Errors reported to SellarenIPS.StatusListener, each with a numeric code.
 */
public enum SellarenIPSError {
    FailedToLoadMapData(1),
    FailedToLoadMapDataDueToNoInternetConnection(2),
    FailedToLoadZoneDetectionData(3),
    BLENotAvailable(4),
    BLENotEnabled(5),
    WiFiNotEnabled(6);

    private final int errorCode;

    SellarenIPSError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
