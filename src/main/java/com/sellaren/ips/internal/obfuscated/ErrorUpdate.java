/*
 * A magnetometer reading, timestamp plus three axes, passed straight to SensorUpdate.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Magnetometer sample (uT).
 */
public final class ErrorUpdate extends SensorUpdate {
    public ErrorUpdate(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
