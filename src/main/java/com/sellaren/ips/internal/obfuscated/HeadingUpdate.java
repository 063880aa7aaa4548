/*
 * A gyroscope sample: a timestamp and the rates about the x, y and z axes in rad/s, handed to
 * SensorUpdate.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Gyroscope sample (rad/s).
 */
public final class HeadingUpdate extends SensorUpdate {
    public HeadingUpdate(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
