package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * The last available nav filter location and heading, kept to restart the next map's filter near
 * them; as a ReinitPrior it answers through ReinitPriorWrapper.
 */
public final class HeadingFilter implements ReinitPrior {
    private final double reinitTime;
    private final NavFilterLocation location;
    private final NavFilterHeadingEstimate heading;
    private final ReinitPriorWrapper prior;

    public HeadingFilter(double reinitTime, NavFilterLocation location, NavFilterHeadingEstimate heading) {
        this.reinitTime = reinitTime;
        this.location = location;
        this.heading = heading;
        this.prior = new ReinitPriorWrapper(this, new CoordinateConverter(), new ReinitSettings());
    }

    public double getReinitTime() {
        return reinitTime;
    }

    public NavFilterLocation getLocation() {
        return location;
    }

    /**
     * The heading's mean and deviation, or null without a heading.
     */
    public GaussianPrior getSpread() {
        return heading == null ? null : new GaussianPrior(heading.getHeadingNedInRad(), heading.getHeadingStdDevInRad());
    }

    @Override
    public Prior priorFor(double time) {
        return prior.priorFor(time);
    }

    @Override
    public double[] weightsFor(double time, List<? extends NetPos> grid) {
        return prior.weightsFor(time, grid);
    }
}
