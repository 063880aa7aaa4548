/*
 * Log record of one proximity sensor reading, kept as a single value named distance.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ProximityUpdate extends SensorRecord {
    private static final String[] NAMES = {"distance"};

    public ProximityUpdate(LogRecordTime time, long timestamp, float value) {
        super(MeasurementType.ANDROID_PROXIMITY, NAMES, time, timestamp, value);
    }
}
