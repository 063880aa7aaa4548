package com.sellaren.ips.internal.obfuscated;

public interface PointEstimator {
    /**
     * The position estimate, or null without particles.
     */
    Point3D estimate();
}
