/*
 * A single shared instance computes (Σw)²/Σw² divided by the count and classifies the result with
 * fixed thresholds.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The effective share of particles that normalized weights keep (1 when all weigh the same, 0
 * when no weight is left).
 */
public final class EffectiveSampleSize implements MeasureComputer {
    public static final EffectiveSampleSize INSTANCE = new EffectiveSampleSize();

    private EffectiveSampleSize() {
    }

    @Override
    public double computeMeasure(double[] weights, int count, int dimensions) {
        double sum = 0.0;
        double squares = 0.0;
        for (double weight : weights) {
            sum += weight;
            squares += weight * weight;
        }
        // Example: weights 0.5, 0.5, 0, 0 with count 4 give 1/0.5/4 = 0.5. The count is passed in,
        // not taken from the array length.
        return sum > 0.0 && count > 0 ? sum * sum / squares / count : 0.0;
    }

    @Override
    public boolean isCollapsed(double measure) {
        return measure < 0.01;
    }

    @Override
    public boolean isSpread(double measure) {
        return !isDegenerate(measure) && !isCollapsed(measure);
    }

    @Override
    public boolean isStable(double measure) {
        return measure >= 0.5;
    }

    @Override
    public boolean isDegenerate(double measure) {
        // Written as a negated comparison so that NaN also counts as degenerate.
        return !(measure > 0.0);
    }

    @Override
    public boolean isConverged(double measure) {
        return measure >= 0.9;
    }
}
