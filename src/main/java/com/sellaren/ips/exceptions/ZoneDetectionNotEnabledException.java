package com.sellaren.ips.exceptions;

/**
 * Thrown by zoneDetection() when the manager was built without withZoneDetection().
 */
public class ZoneDetectionNotEnabledException extends SellarenIPSException {
    public ZoneDetectionNotEnabledException() {
        super("Zone detection is not enabled: use withZoneDetection() when building the SellarenIPSManager.");
    }
}
