package com.sellaren.ips.internal.obfuscated;

/**
 * Adjusts a particle after it moved.
 */
public interface PositionSmoother {
    void smooth(Particle particle);
}
