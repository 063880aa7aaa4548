package com.sellaren.ips.internal.obfuscated;

/**
 * Walked distance: one call per detected step, with the step's length in metres and heading in
 * radians.
 */
public interface DistanceListener {
    void onMotionUpdate(long elapsedRealtime, double distance, double heading);

    void onTimestamp(double time);
}
