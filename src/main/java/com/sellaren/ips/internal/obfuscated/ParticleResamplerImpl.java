package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Resamples a particle set by its reweighed weights mixed with a share of its prior weights.
 */
public final class ParticleResamplerImpl {
    public ParticleResamplerImpl(RadioNetworkMap radioNetworkMap, NavFilterSettings settings) {
    }

    /**
     * Returns the set's weights after resampling it (all equal).
     */
    public double[] resample(ParticleSet particleSet, double[] priorWeights, double[] weights, List<NetPos> positions, double priorShare, Prior prior) {
        double priorSum = sum(priorWeights);
        double weightSum = sum(weights);
        double[] mixed = new double[weights.length];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = (1.0 - priorShare) * (weightSum > 0.0 ? weights[i] / weightSum : 0.0) + priorShare * (priorSum > 0.0 ? priorWeights[i] / priorSum : 0.0);
        }
        particleSet.setWeights(mixed);
        particleSet.normalize();
        particleSet.resample();
        return particleSet.getWeights();
    }

    private static double sum(double[] values) {
        double sum = 0.0;
        for (double value : values) {
            sum += value;
        }
        return sum;
    }
}
