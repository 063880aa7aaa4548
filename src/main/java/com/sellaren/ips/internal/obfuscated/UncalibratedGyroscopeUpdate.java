package com.sellaren.ips.internal.obfuscated;

/**
 * Uncalibrated rates on three axes followed by the estimated drift on each.
 */
public final class UncalibratedGyroscopeUpdate extends SensorRecord {
    private static final String[] NAMES = {"x", "y", "z", "biasX", "biasY", "biasZ"};

    public UncalibratedGyroscopeUpdate(LogRecordTime time, long timestamp, float x, float y, float z, float biasX, float biasY, float biasZ) {
        super(MeasurementType.ANDROID_UNCALIBRATED_GYROSCOPE, NAMES, time, timestamp, x, y, z, biasX, biasY, biasZ);
    }
}
