package com.sellaren.ips.internal.obfuscated;

public final class ProximityUpdate extends SensorRecord {
    public ProximityUpdate(LogRecordTime time, long timestamp, float value) {
        super(time, timestamp, value);
    }
}
