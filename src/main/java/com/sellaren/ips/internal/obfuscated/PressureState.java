package com.sellaren.ips.internal.obfuscated;

/**
 * A barometer reading: sensor time stamp (ns) and pressure (hPa).
 */
public final class PressureState {
    private final long timestamp;
    private final double pressure;

    public PressureState(long timestamp, double pressure) {
        this.timestamp = timestamp;
        this.pressure = pressure;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getPressure() {
        return pressure;
    }
}
