/*
 * Moves one particle by one step, drawing randomness from the given generator.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

public interface MovementModel {
    void move(Particle particle, Step step, Random random);
}
