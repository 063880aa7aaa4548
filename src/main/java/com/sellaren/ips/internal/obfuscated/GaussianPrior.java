/*
 * Immutable prior given by a mean and a deviation, stored as passed with no check on the
 * deviation's sign.
 */
package com.sellaren.ips.internal.obfuscated;

public final class GaussianPrior implements Prior {
    private final double mean;
    private final double deviation;

    public GaussianPrior(double mean, double deviation) {
        this.mean = mean;
        this.deviation = deviation;
    }

    public double getMean() {
        return mean;
    }

    public double getDeviation() {
        return deviation;
    }
}
