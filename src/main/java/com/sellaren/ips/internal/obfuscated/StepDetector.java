package com.sellaren.ips.internal.obfuscated;

public interface StepDetector {
    /**
     * Feeds one accelerometer sample (time stamp in ns, m/s2); true when it completes a step.
     */
    boolean onAcceleration(long timestamp, double x, double y, double z);
}
