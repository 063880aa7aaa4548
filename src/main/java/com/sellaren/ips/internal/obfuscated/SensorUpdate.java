package com.sellaren.ips.internal.obfuscated;

/**
 * One motion-sensor sample in the display's frame: sensor time stamp (ns) and three axes.
 */
public abstract class SensorUpdate {
    private final long timestamp;
    private final double x;
    private final double y;
    private final double z;

    protected SensorUpdate(long timestamp, double x, double y, double z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
