package com.sellaren.ips.internal.obfuscated;

/**
 * The step counter's total at a sensor time stamp.
 */
public final class NativeStepCount {
    private final long timestamp;
    private final int count;

    public NativeStepCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
