package com.sellaren.ips.internal.obfuscated;

/**
 * Keeps the last nav filter heading estimate. On each available location it builds a heading
 * filter from that estimate.
 */
public final class HeadingEstimator implements HeadingEstimateSource {

    private final TimeProvider timeProvider;
    private HeadingFilter headingFilter;
    /**
     * Null until the first heading estimate arrives, so a filter may be built with a null heading.
     */
    private NavFilterHeadingEstimate navFilterHeading;

    public HeadingEstimator(TimeProvider timeProvider) {
        Intrinsics.b(timeProvider, "timeProvider");

        this.timeProvider = timeProvider;
    }

    @Override
    public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.b(navFilterHeadingEstimate, "navFilterHeadingEstimate");

        navFilterHeading = navFilterHeadingEstimate;
    }

    @Override
    public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status,
                  NavFilterStatus navFilterStatus, AvailabilityState locationAvailability, double stepLength,
                  MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.b(location, "location");
        Intrinsics.b(status, "status");
        Intrinsics.b(navFilterStatus, "navFilterStatus");
        Intrinsics.b(locationAvailability, "locationAvailability");
        Intrinsics.b(motionType, "motionType");
        Intrinsics.b(locationSource, "locationSource");
        Intrinsics.b(positionVariabilityState, "positionVariabilityState");

        // Unavailable locations keep the previous filter. getHeadingFilter returns null until the
        // first available location.
        if (locationAvailability.isAvailable()) {
            // Milliseconds are scaled to seconds, so 1500 ms becomes 1.5.
            headingFilter = new HeadingFilter(timeProvider.getTimeMillis() * 0.001, new NavFilterLocation(location, entropy, locationSource), navFilterHeading);
        }
    }

    @Override
    public void onMotionType(MotionType motionType) {
        Intrinsics.b(motionType, "motionType");

        HeadingEstimateSource.Defaults.onMotionType(this, motionType);
    }

    @Override
    public void onSettings(SettingSources settings) {
        Intrinsics.b(settings, "settings");

        HeadingEstimateSource.Defaults.onSettings(this, settings);
    }

    @Override
    public HeadingFilter getHeadingFilter() {
        return headingFilter;
    }

    @Override
    public void onTimeUpdate(double time) {
        HeadingEstimateSource.Defaults.onTimeUpdate(this, time);
    }

    @Override
    public void onReset() {
        HeadingEstimateSource.Defaults.onReset(this);
    }

}
