package com.sellaren.ips.internal.obfuscated;

/**
 * The nav filter's parameters, with the values the filters start from. The settings sources
 * extend this class; the builders change the filter type and the mag-free heading flag.
 */
public abstract class NavFilterSettings implements HeadingSettings, RadioNavFilterSettings {
    private FilterType filterType = FilterType.DEFAULT;
    private boolean magFreeHeading;

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setMagFreeHeading(boolean magFreeHeading) {
        this.magFreeHeading = magFreeHeading;
    }

    public boolean isMagFreeHeading() {
        return magFreeHeading;
    }

    public NavFilterModule getNavFilterModule() {
        return NavFilterModule.ORIGINAL;
    }

    public int getParticleCount() {
        return 500;
    }

    public HeadingEstimatorType getHeadingEstimatorType() {
        return HeadingEstimatorType.HEADING_AND_JUMP_DEPENDENT_SIM;
    }

    public HeadingUpdateType getHeadingUpdateType() {
        return HeadingUpdateType.HEADING_AND_DISTANCE_DEPENDENT_UPDATE;
    }

    public boolean useHeadingComputer2() {
        return false;
    }

    public boolean allowBlockedLinks() {
        return false;
    }

    public double getMinDistanceRange() {
        return 0.5;
    }

    public double getSoftDeadEndDistance() {
        return 3.0;
    }

    public double getSoftDeadEndFactor() {
        return 0.2;
    }

    public RadioMapSettings getRadioMapSettings() {
        return new RadioMapSettings(0.0);
    }

    public double getHeadingStdDev() {
        return 0.5;
    }

    public double getMinHeadingLikelihood() {
        return 0.05;
    }

    public double getHeadingNoise() {
        return 0.15;
    }

    public double getStepLengthNoise() {
        return 0.15;
    }

    /**
     * Length (m) of one detected step.
     */
    public double getStepLength() {
        return 0.7;
    }

    public double getJumpProbability() {
        return 0.1;
    }

    /**
     * Resampling starts when the effective particle count drops below this share of the set.
     */
    public double getResampleThreshold() {
        return 0.5;
    }

    /**
     * Speed (m/s) at which particles spread between radio scans.
     */
    public double getDiffusionSpeed() {
        return 0.3;
    }

    /**
     * Whether every radio scan starts the filter over from the scan alone.
     */
    public boolean isGlobalReinitEnabled() {
        return false;
    }

    @Override
    public double getRssiStdDev() {
        return 6.0;
    }

    @Override
    public double getPathLossExponent() {
        return 2.0;
    }

    @Override
    public int getMinRadios() {
        return 1;
    }

    @Override
    public double getHeadingEmitThreshold() {
        return Math.toRadians(2.0);
    }

    @Override
    public long getHeadingEmitIntervalMs() {
        return 1000L;
    }
}
