/*
 * Records one accelerometer sample with its log time, sensor timestamp and three axis values.
 */
package com.sellaren.ips.internal.obfuscated;

public final class AccelerometerUpdate extends SensorRecord {
    public AccelerometerUpdate(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(MeasurementType.ANDROID_ACCELEROMETER, time, timestamp, x, y, z);
    }
}
