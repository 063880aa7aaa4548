package com.sellaren.ips.internal.obfuscated;

/**
 * The display rotation (a Surface.ROTATION_* value) that took effect at the time stamp.
 */
public final class RotationUpdate extends SensorRecord {
    public RotationUpdate(LogRecordTime time, long timestamp, int rotation) {
        super(time, timestamp, rotation);
    }
}
