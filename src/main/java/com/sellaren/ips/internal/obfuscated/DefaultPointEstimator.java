/*
 * Estimates one position in two passes. The first sums particle weight per floor (z) and picks the
 * heaviest floor. The second returns the weighted mean x and y of the particles on that floor, at
 * that floor's z. Returns null when there are no particles or that floor's weight total is not
 * positive.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.HashMap;
import java.util.Map;

/**
 * Weighted mean of the particles on the floor holding most of the weight.
 */
public final class DefaultPointEstimator implements PointEstimator {
    private final ParticleSet particleSet;

    public DefaultPointEstimator(ParticleSet particleSet, NetworkMap networkMap) {
        this.particleSet = particleSet;
    }

    @Override
    public Point3D estimate() {
        Map<Double, Double> floorWeights = new HashMap<>();
        Double floor = null;
        for (Particle particle : particleSet.getParticles()) {
            double z = particle.getNetPos().getPoint().getZ();
            Double sum = floorWeights.get(z);
            double weight = (sum == null ? 0.0 : sum) + particle.getWeight();
            floorWeights.put(z, weight);
            // The leader is rechecked as each sum grows. Only a strictly larger sum takes over, so
            // ties keep the earlier floor. Example: weights 0.3 and 0.2 on floor 0 against 0.4 on
            // floor 1 pick floor 0 with 0.5.
            if (floor == null || weight > floorWeights.get(floor)) {
                floor = z;
            }
        }
        if (floor == null) {
            return null;
        }
        double x = 0.0;
        double y = 0.0;
        double total = 0.0;
        for (Particle particle : particleSet.getParticles()) {
            Point3D point = particle.getNetPos().getPoint();
            // The boxed floor unboxes for the comparison, so z must equal it exactly.
            if (point.getZ() == floor) {
                x += point.getX() * particle.getWeight();
                y += point.getY() * particle.getWeight();
                total += particle.getWeight();
            }
        }
        return total > 0.0 ? new Point3D(x / total, y / total, floor) : null;
    }
}
