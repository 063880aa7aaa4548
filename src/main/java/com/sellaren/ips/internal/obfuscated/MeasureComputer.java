package com.sellaren.ips.internal.obfuscated;

/**
 * Computes one measure from a set of weights and tells which state of the set a measure means.
 */
public interface MeasureComputer {
    double computeMeasure(double[] weights, int count, int dimensions);

    boolean isCollapsed(double measure);

    boolean isSpread(double measure);

    boolean isStable(double measure);

    boolean isDegenerate(double measure);

    boolean isConverged(double measure);
}
