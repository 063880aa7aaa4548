package com.sellaren.ips.internal.obfuscated;

/** A reading with the time (ns) it was taken. */
public final class TimedRadioReading {
    private final RadioReading reading;
    private final long timestamp;

    public TimedRadioReading(RadioReading reading, long timestamp) {
        this.reading = reading;
        this.timestamp = timestamp;
    }

    public RadioReading getReading() {
        return reading;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
