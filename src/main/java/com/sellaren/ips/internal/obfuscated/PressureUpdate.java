package com.sellaren.ips.internal.obfuscated;

public final class PressureUpdate extends SensorRecord {
    public PressureUpdate(LogRecordTime time, long timestamp, float value) {
        super(time, timestamp, value);
    }

    public float getPressure() {
        return getX();
    }
}
