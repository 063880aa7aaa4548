package com.sellaren.ips.internal.obfuscated;

/**
 * Places the filter at a known location (for instance one the user picked).
 */
public interface LocationUpdater {
    void updateLocation(Point3D point, double radius);
}
