/*
 * Contract for changing one particle's weight in light of a step.
 */
package com.sellaren.ips.internal.obfuscated;

public interface ParticleWeightUpdater {
    void updateWeight(Particle particle, Step step);
}
