/*
 * Listens to a single-map manager's output but acts only on the motion type, which it hands to the
 * sensor components' setMotionType. Location and heading updates are ignored, and settings, time
 * and reset use the listener's no-op defaults.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Tells the sensor components whether the user walks, so scanning can follow the motion.
 */
public final class SensorHolder implements SingleMapListener {
    private final IpsComponents sensorManager;

    public SensorHolder(IpsComponents sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status, NavFilterStatus navFilterStatus, AvailabilityState locationAvailability,
                                 double stepLength, MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState) {
    }

    @Override
    public void onMotionType(MotionType motionType) {
        // Forwards every reported motion type as is, with no check for a repeated value.
        sensorManager.setMotionType(motionType);
    }

    @Override
    public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
    }

    @Override
    public void onSettings(SettingSources settings) {
        Defaults.onSettings(this, settings);
    }

    @Override
    public void onTimeUpdate(double time) {
        Defaults.onTimeUpdate(this, time);
    }

    @Override
    public void onReset() {
        Defaults.onReset(this);
    }
}
