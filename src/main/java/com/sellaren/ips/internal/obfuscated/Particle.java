/*
 * A particle whose network position and weight change as the filter moves and reweighs it, while
 * its heading bias is fixed at creation.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * One position hypothesis with its weight and its own heading bias (radians).
 */
public final class Particle {
    private NetPos netPos;
    private double weight;
    private final double headingOffset;

    public Particle(NetPos netPos, double weight, double headingOffset) {
        this.netPos = netPos;
        this.weight = weight;
        this.headingOffset = headingOffset;
    }

    public NetPos getNetPos() {
        return netPos;
    }

    public void setNetPos(NetPos netPos) {
        this.netPos = netPos;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Scales in place without renormalizing, so the weights drift from summing to one until the
     * set is normalized.
     */
    public void multiplyWeight(double factor) {
        this.weight *= factor;
    }

    public double getHeadingOffset() {
        return headingOffset;
    }
}
