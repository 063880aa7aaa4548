package com.sellaren.ips.internal.obfuscated;

/** MeasurementBuffer's limits: readings weaker than the threshold (dBm) go first, older than the window (s) expire. */
public interface MeasurementBufferSettings {
    double getWeakThreshold();

    double getWindowSeconds();
}
