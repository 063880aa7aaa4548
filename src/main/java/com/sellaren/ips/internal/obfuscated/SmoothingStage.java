package com.sellaren.ips.internal.obfuscated;

/**
 * One pass of the network smoother: beyond the start share of a link's half width, a particle's
 * sideways distance is scaled by the factor; on links no wider than the width limit (m) only when
 * applyOnNarrowLinks is set.
 */
public final class SmoothingStage {
    private final double startShare;
    private final double widthLimit;
    private final double factor;
    private final boolean applyOnNarrowLinks;

    public SmoothingStage(double startShare, double widthLimit, double factor, boolean applyOnNarrowLinks) {
        this.startShare = startShare;
        this.widthLimit = widthLimit;
        this.factor = factor;
        this.applyOnNarrowLinks = applyOnNarrowLinks;
    }

    public double apply(double lateral, double width) {
        if (width <= widthLimit && !applyOnNarrowLinks) {
            return lateral;
        }
        double start = startShare * width / 2.0;
        double excess = Math.abs(lateral) - start;
        return excess <= 0.0 ? lateral : Math.signum(lateral) * (start + excess * factor);
    }
}
