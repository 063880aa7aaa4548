package com.sellaren.ips.internal.obfuscated;

/**
 * Dead reckoning whose heading is the filter's own gyroscope integration, not the step's.
 */
public final class DeadReckoningGyroAccNavFilter extends DeadReckoningNavFilter {
    private double heading;

    public DeadReckoningGyroAccNavFilter(NetworkMap networkMap, NavFilterSettings settings) {
        super(networkMap, settings);
        getHeadingComputer().setListener(new HeadingListener() {
            @Override
            public void onHeading(double headingInRad) {
                heading = headingInRad;
            }
        });
    }

    @Override
    protected double headingOf(Step step) {
        return heading;
    }
}
