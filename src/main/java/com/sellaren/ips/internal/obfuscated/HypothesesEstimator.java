package com.sellaren.ips.internal.obfuscated;

public interface HypothesesEstimator {
    /**
     * Radius (m) around the estimate that holds most particles.
     */
    double getAccuracy();

    /**
     * Entropy of the particle weights.
     */
    double getEntropy();
}
