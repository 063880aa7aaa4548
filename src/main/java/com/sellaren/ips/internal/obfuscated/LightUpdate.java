package com.sellaren.ips.internal.obfuscated;

public final class LightUpdate extends SensorRecord {
    public LightUpdate(LogRecordTime time, long timestamp, float value) {
        super(time, timestamp, value);
    }
}
