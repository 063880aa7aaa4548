/*
 * Routes combined sensor events to the two heading parts. Raw motion sensor events (state, reset,
 * mag, gyro, acc, pressure) go to the motion-sensor heading estimator. The nav filter's heading
 * estimates and the availability taken from each location update go to the heading switcher. The
 * switcher uses that availability to choose which of the two sources it publishes. Motion updates
 * and timestamps are ignored, and motion type, settings and time updates are left to the interface
 * defaults.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Feeds the motion sensors to the motion heading estimator and the nav filter's heading and
 * availability to the heading switcher.
 */
public final class HeadingSwitchHolder implements CombinedSensorListener {
    private final HeadingSwitcher headingSwitcher;
    private final MotionSensorHeadingEstimator motionSensorHeadingEstimator;

    public HeadingSwitchHolder(HeadingSwitcher headingSwitcher, MotionSensorHeadingEstimator motionSensorHeadingEstimator) {
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    @Override
    public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status, NavFilterStatus navFilterStatus, AvailabilityState locationAvailability,
                                 double stepLength, MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState) {
        // Each location update resets the switch. While the location is available the nav filter
        // heading is published, otherwise the motion heading is.
        headingSwitcher.setNavFilterAvailable(locationAvailability.isAvailable());
    }

    @Override
    public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        // The switcher drops this estimate unless the last location update said the nav filter was
        // available.
        headingSwitcher.onNavFilterHeading(navFilterHeadingEstimate);
    }

    @Override
    public void onMotionType(MotionType motionType) {
        CombinedSensorListener.Defaults.onMotionType(this, motionType);
    }

    @Override
    public void onSettings(SettingSources settings) {
        CombinedSensorListener.Defaults.onSettings(this, settings);
    }

    @Override
    public void onTimeUpdate(double time) {
        CombinedSensorListener.Defaults.onTimeUpdate(this, time);
    }

    @Override
    public void onReset() {
        // After a reset the nav filter counts as unavailable, so the motion heading is published
        // until a location update reports availability again.
        headingSwitcher.setNavFilterAvailable(false);
    }

    @Override
    public void onMotionSensorState(StateUpdate motionSensorState) {
        // From here down each raw motion sensor event goes straight to the estimator and feeds its
        // own heading.
        motionSensorHeadingEstimator.onMotionSensorState(motionSensorState);
    }

    @Override
    public void onSensorsReset() {
        motionSensorHeadingEstimator.onSensorsReset();
    }

    @Override
    public void onMag(HeadingUpdate mag) {
        motionSensorHeadingEstimator.onMag(mag);
    }

    @Override
    public void onGyro(PositionUpdate gyro) {
        motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onAcc(AccuracyUpdate acc) {
        motionSensorHeadingEstimator.onAcc(acc);
    }

    @Override
    public void onPressure(ErrorUpdate pressure) {
        motionSensorHeadingEstimator.onPressure(pressure);
    }

    @Override
    public void onMotionUpdate(long elapsedRealtime, double distance, double heading) {
    }

    @Override
    public void onTimestamp(double time) {
    }
}
