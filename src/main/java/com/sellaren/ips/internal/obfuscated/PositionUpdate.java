/*
 * Accelerometer sample passing its time stamp and three axis readings to SensorUpdate.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Accelerometer sample (m/s2).
 */
public final class PositionUpdate extends SensorUpdate {
    public PositionUpdate(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
