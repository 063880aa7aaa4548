/*
 * Gyroscope log record: a SensorRecord tagged ANDROID_GYROSCOPE, with its times and three float
 * axes.
 */
package com.sellaren.ips.internal.obfuscated;

public final class GyroscopeUpdate extends SensorRecord {
    public GyroscopeUpdate(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(MeasurementType.ANDROID_GYROSCOPE, time, timestamp, x, y, z);
    }
}
