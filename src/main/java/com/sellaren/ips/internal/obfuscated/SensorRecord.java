package com.sellaren.ips.internal.obfuscated;

/**
 * A data-log record of one raw sensor event: log time, sensor time stamp (ns) and its values.
 */
public abstract class SensorRecord {
    private final LogRecordTime time;
    private final long timestamp;
    private final float[] values;

    protected SensorRecord(LogRecordTime time, long timestamp, float... values) {
        this.time = time;
        this.timestamp = timestamp;
        this.values = values;
    }

    public LogRecordTime getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float[] getValues() {
        return values;
    }

    public float getX() {
        return values[0];
    }

    public float getY() {
        return values[1];
    }

    public float getZ() {
        return values[2];
    }
}
