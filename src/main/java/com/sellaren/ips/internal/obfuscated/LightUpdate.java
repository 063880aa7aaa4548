/*
 * Wraps one light value as an ANDROID_LIGHT sensor record whose only field name is lux.
 */
package com.sellaren.ips.internal.obfuscated;

public final class LightUpdate extends SensorRecord {
    private static final String[] NAMES = {"lux"};

    public LightUpdate(LogRecordTime time, long timestamp, float value) {
        super(MeasurementType.ANDROID_LIGHT, NAMES, time, timestamp, value);
    }
}
