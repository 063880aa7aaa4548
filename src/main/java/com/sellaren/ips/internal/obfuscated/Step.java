package com.sellaren.ips.internal.obfuscated;

/**
 * One detected step: time stamp (ms), length (m) and heading (radians clockwise from north).
 */
public final class Step {
    private final long timestamp;
    private final double length;
    private final double heading;

    public Step(long timestamp, double length, double heading) {
        this.timestamp = timestamp;
        this.length = length;
        this.heading = heading;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getLength() {
        return length;
    }

    public double getHeading() {
        return heading;
    }
}
