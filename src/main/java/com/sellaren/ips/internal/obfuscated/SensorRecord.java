/*
 * Base for data-log records of one sensor event. A subclass passes a MeasurementType, the value
 * names and the values, and write emits the log time, then the time stamp, then each name with its
 * value in order. The second constructor supplies the names x, y and z for three-axis sensors.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;

/**
 * A data-log record of one raw sensor event: log time, sensor time stamp (ns) and its named
 * values.
 */
public abstract class SensorRecord implements LogRecord {
    private static final String[] XYZ = {"x", "y", "z"};
    private final MeasurementType type;
    private final String[] names;
    private final LogRecordTime time;
    private final long timestamp;
    private final float[] values;

    protected SensorRecord(MeasurementType type, String[] names, LogRecordTime time, long timestamp, float... values) {
        this.type = type;
        // write matches names to values by index, so names needs at least as many entries as
        // values.
        this.names = names;
        this.time = time;
        this.timestamp = timestamp;
        this.values = values;
    }

    protected SensorRecord(MeasurementType type, LogRecordTime time, long timestamp, float x, float y, float z) {
        this(type, XYZ, time, timestamp, x, y, z);
    }

    @Override
    public MeasurementType getType() {
        return type;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        writer.write("receiveTimeMs1970", time.receiveTimeMs1970);
        writer.write("timestamp", timestamp);
        for (int i = 0; i < values.length; i++) {
            writer.write(names[i], values[i]);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * getX, getY and getZ read positions 0 to 2, so a record built with fewer values, such as
     * RotationUpdate's single value, throws ArrayIndexOutOfBoundsException here.
     */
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
