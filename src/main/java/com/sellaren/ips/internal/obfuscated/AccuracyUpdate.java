/*
 * Stores the pressure in the x slot of a sensor update; getPressure reads it back.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Barometer sample (hPa).
 */
public final class AccuracyUpdate extends SensorUpdate {
    public AccuracyUpdate(long timestamp, double pressure) {
        super(timestamp, pressure, 0.0, 0.0);
    }

    public double getPressure() {
        return getX();
    }
}
