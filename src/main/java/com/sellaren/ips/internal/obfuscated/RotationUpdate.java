package com.sellaren.ips.internal.obfuscated;

/**
 * The display rotation (a Surface.ROTATION_* value) that took effect at the time stamp.
 */
public final class RotationUpdate extends SensorRecord {
    private static final String[] NAMES = {"rotation"};

    public RotationUpdate(LogRecordTime time, long timestamp, int rotation) {
        super(MeasurementType.ANDROID_DEVICE_ROTATION_STATE, NAMES, time, timestamp, rotation);
    }
}
