/*
 * A point paired with an accuracy value, read through two getters.
 */
package com.sellaren.ips.internal.obfuscated;

public interface LocationEstimate {
    double getAccuracy();

    Point3D getPoint();
}
