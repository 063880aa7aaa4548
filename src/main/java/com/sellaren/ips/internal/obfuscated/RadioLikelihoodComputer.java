package com.sellaren.ips.internal.obfuscated;

import java.util.List;

public interface RadioLikelihoodComputer {
    /**
     * Likelihood of hearing the scan at the position.
     */
    double likelihood(NetPos netPos, RadioScan radioScan);

    /**
     * The snapshot's likelihood at each particle, raised to the exponent: new weights for as many
     * particles as there are given weights.
     */
    default ParticleWeights weigh(RadioSnapshot snapshot, double[] weights, double exponent) {
        double[] equal = new double[weights.length];
        java.util.Arrays.fill(equal, 1.0);
        return reweigh(snapshot, equal, exponent);
    }

    /**
     * The given weights times the snapshot's likelihood at each particle, raised to the exponent,
     * normalized (all zero when no particle explains the scan).
     */
    default ParticleWeights reweigh(RadioSnapshot snapshot, double[] weights, double exponent) {
        List<NetPos> positions = snapshot.getPositions();
        double[] reweighed = new double[weights.length];
        double sum = 0.0;
        for (int i = 0; i < reweighed.length; i++) {
            reweighed[i] = weights[i] * Math.pow(likelihood(positions.get(i), snapshot.getScan()), exponent);
            sum += reweighed[i];
        }
        for (int i = 0; i < reweighed.length && sum > 0.0; i++) {
            reweighed[i] /= sum;
        }
        return new WeightedParticleSet(reweighed, reweighed.length, 2, EffectiveSampleSize.INSTANCE);
    }
}
