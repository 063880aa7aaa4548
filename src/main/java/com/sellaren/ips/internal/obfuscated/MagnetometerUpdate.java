/*
 * A sensor record tagged ANDROID_MAGNETOMETER that passes its log time, timestamp and x, y, z
 * values to SensorRecord.
 */
package com.sellaren.ips.internal.obfuscated;

public final class MagnetometerUpdate extends SensorRecord {
    public MagnetometerUpdate(LogRecordTime time, long timestamp, float x, float y, float z) {
        super(MeasurementType.ANDROID_MAGNETOMETER, time, timestamp, x, y, z);
    }
}
