/*
 * Draws count particles by roulette-wheel selection over the given positions, with equal odds when
 * weights is null, and gives each particle the weight 1/count.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Seeds particles uniformly over the given positions, each with a small random heading bias.
 */
public final class ParticleInitializer {
    private static final double HEADING_BIAS_STD_DEV = 0.1;

    public List<Particle> initialize(List<NetPos> positions, double[] weights, int count, Random random) {
        double total = 0.0;
        for (int i = 0; i < positions.size(); i++) {
            total += weights == null ? 1.0 : weights[i];
        }
        List<Particle> particles = new ArrayList<>(count);
        // An empty list of positions yields no particles, whatever the count.
        for (int n = 0; n < count && !positions.isEmpty(); n++) {
            double target = random.nextDouble() * total;
            int index = 0;
            double cumulative = weights == null ? 1.0 : weights[0];
            // A linear search over the cumulative weights that stops at the last position, so a
            // target past the total still picks it. Example: weights 1 and 3 with target 2.5 pick
            // index 1.
            while (cumulative < target && index < positions.size() - 1) {
                index++;
                cumulative += weights == null ? 1.0 : weights[index];
            }
            particles.add(new Particle(positions.get(index), 1.0 / count, random.nextGaussian() * HEADING_BIAS_STD_DEV));
        }
        return particles;
    }
}
