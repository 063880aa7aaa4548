/*
 * Summarizes the particle cloud with two numbers. Accuracy is twice the weighted standard
 * deviation of x and y combined, and never below 1. Entropy is the Shannon entropy of the weights
 * as they stand, without renormalizing. Both read the particle set's current weights at call time.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The accuracy is twice the weighted standard deviation of the particle positions.
 */
public final class DefaultHypothesesEstimator implements HypothesesEstimator {
    private static final double MIN_ACCURACY = 1.0;
    private final ParticleSet particleSet;

    public DefaultHypothesesEstimator(ParticleSet particleSet, NetworkMap networkMap) {
        this.particleSet = particleSet;
    }

    @Override
    public double getAccuracy() {
        double x = 0.0;
        double y = 0.0;
        double xx = 0.0;
        double yy = 0.0;
        double total = 0.0;
        for (Particle particle : particleSet.getParticles()) {
            Point3D point = particle.getNetPos().getPoint();
            double w = particle.getWeight();
            x += w * point.getX();
            y += w * point.getY();
            xx += w * point.getX() * point.getX();
            yy += w * point.getY() * point.getY();
            total += w;
        }
        // With no particles or a zero weight total the spread is undefined, so MAX_VALUE is
        // returned.
        if (total <= 0.0) {
            return Double.MAX_VALUE;
        }
        // Each axis gives E[x²]−E[x]², and the two are summed. Rounding can make this slightly
        // negative, hence the clamp below. Example: two equal-weight particles at x=0 and x=2 with
        // the same y give variance 1 and accuracy 2.
        double variance = (xx / total - (x / total) * (x / total)) + (yy / total - (y / total) * (y / total));
        return Math.max(MIN_ACCURACY, 2.0 * Math.sqrt(Math.max(variance, 0.0)));
    }

    @Override
    public double getEntropy() {
        double entropy = 0.0;
        for (Particle particle : particleSet.getParticles()) {
            double w = particle.getWeight();
            if (w > 0.0) {
                // Zero weights are skipped because 0·log(0) would evaluate to NaN instead of 0.
                entropy -= w * Math.log(w);
            }
        }
        return entropy;
    }
}
