package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

/**
 * Walks a particle a distance in a heading along the network.
 */
public interface HeadingSimulator {
    void move(Particle particle, double distance, double heading, Random random);
}
