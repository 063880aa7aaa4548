/*
 * Log record of one barometer reading, stored as the record's single x value under the name
 * pressure.
 */
package com.sellaren.ips.internal.obfuscated;

public final class PressureUpdate extends SensorRecord {
    private static final String[] NAMES = {"pressure"};

    public PressureUpdate(LogRecordTime time, long timestamp, float value) {
        super(MeasurementType.ANDROID_PRESSURE, NAMES, time, timestamp, value);
    }

    public float getPressure() {
        return getX();
    }
}
