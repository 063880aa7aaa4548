package com.sellaren.ips.internal.obfuscated;

/**
 * Weights of a particle set with a measure of their spread, computed from them by a MeasureComputer.
 */
public interface ParticleWeights {
    ParticleWeights combine(ParticleWeights result);

    ParticleWeights multiplyWeights(double[] inputWeights);

    double[] getWeights();

    double getMeasure();

    boolean isCollapsed();

    boolean isSpread();

    boolean isStable();

    boolean isDegenerate();

    boolean isConverged();

    int getCount();
}
