/*
 * Adds nothing to RadioScan; only its type marks the scan as Bluetooth.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * A Bluetooth scan of iBeacons.
 */
public final class BleScan extends RadioScan {
    public BleScan(long timestamp, Map<BeaconIdentifier, Double> strengths) {
        super(timestamp, strengths);
    }
}
