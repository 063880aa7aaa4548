/*
 * Keeps the most recent heading estimate from the navigation filter. Whenever a location marked
 * available arrives, it builds a new HeadingFilter from the current time in seconds, that location
 * with its entropy and source type, and the stored estimate. getHeadingFilter returns the last
 * filter built, so callers see null before the first available location. Reset, motion-type,
 * settings and time callbacks go straight to the interface defaults.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingEstimator implements HeadingEstimateSource {

    private final TimeProvider timeProvider;
    /**
     * Replaced with a new object on each available location rather than updated in place.
     */
    private HeadingFilter headingFilter;
    /**
     * Null until the first onNavFilterHeadingEstimate call, so a filter built before then receives
     * null here.
     */
    private NavFilterHeadingEstimate navFilterHeading;

    public HeadingEstimator(TimeProvider timeProvider) {
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");

        this.timeProvider = timeProvider;
    }

    @Override
    public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");

        navFilterHeading = navFilterHeadingEstimate;
    }

    @Override
    public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status,
                  NavFilterStatus navFilterStatus, AvailabilityState locationAvailability, double stepLength,
                  MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
        Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
        Intrinsics.checkParameterIsNotNull(motionType, "motionType");
        Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
        Intrinsics.checkParameterIsNotNull(positionVariabilityState, "positionVariabilityState");

        // When the location is not available, the previous filter stays in place and
        // getHeadingFilter keeps returning the filter from the last available fix.
        if (locationAvailability.isAvailable()) {
            // The getTimeMillis value is scaled by 0.001 to seconds; for example, 12345 becomes
            // 12.345.
            headingFilter = new HeadingFilter(timeProvider.getTimeMillis() * 0.001, new NavFilterLocation(location, entropy, locationSource), navFilterHeading);
        }
    }

    @Override
    public void onMotionType(MotionType motionType) {
        Intrinsics.checkParameterIsNotNull(motionType, "motionType");

        HeadingEstimateSource.Defaults.onMotionType(this, motionType);
    }

    @Override
    public void onSettings(SettingSources settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");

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
