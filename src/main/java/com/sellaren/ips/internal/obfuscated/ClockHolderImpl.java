/*
 * Keeps one timestamp of the engine's latest input, and each listener it hands out stamps the time
 * provider's current milliseconds. Motion type, settings and reset are passed to Defaults rather
 * than stamped here. Each getter returns a fresh listener, but all of them write the same field,
 * so getLastEventTime reports whichever callback fired last on any of them.
 */
package com.sellaren.ips.internal.obfuscated;

public final class ClockHolderImpl implements ClockHolder {
    private final TimeProvider timeProvider;
    /**
     * Volatile so that readers on other threads see the latest stamp; a volatile long is also
     * written atomically. It is 0 until the first tick.
     */
    private volatile long lastEventTime;

    public ClockHolderImpl(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    private void tick() {
        // Uses the provider's time at arrival, not the event's own timestamp, so the value follows
        // the order of delivery.
        lastEventTime = timeProvider.getTimeMillis();
    }

    @Override
    public long getLastEventTime() {
        return lastEventTime;
    }

    @Override
    public BleScanListener getBleScanListener() {
        // A new lambda on each call; the scan's contents are ignored.
        return bleScan -> tick();
    }

    @Override
    public SingleMapListener getSingleMapListener() {
        return new SingleMapListener() {
            @Override
            public void onLocationUpdate(RawLocation location, double entropy, LocationStatus status, NavFilterStatus navFilterStatus, AvailabilityState locationAvailability,
                                         double stepLength, MotionType motionType, LocationSourceType locationSource, PositionVariabilityState positionVariabilityState) {
                tick();
            }

            @Override
            public void onNavFilterHeadingEstimate(NavFilterHeadingEstimate navFilterHeadingEstimate) {
                tick();
            }

            @Override
            public void onMotionType(MotionType motionType) {
                // Not stamped here: the call goes to Defaults with this listener.
                Defaults.onMotionType(this, motionType);
            }

            @Override
            public void onSettings(SettingSources settings) {
                Defaults.onSettings(this, settings);
            }

            @Override
            public void onTimeUpdate(double time) {
                tick();
            }

            @Override
            public void onReset() {
                Defaults.onReset(this);
            }
        };
    }

    @Override
    public PositionListener getPositionListener() {
        return new PositionListener() {
            @Override
            public void onMotionSensorState(StateUpdate motionSensorState) {
                tick();
            }

            @Override
            public void onSensorsReset() {
                tick();
            }

            @Override
            public void onMag(HeadingUpdate mag) {
                tick();
            }

            @Override
            public void onGyro(PositionUpdate gyro) {
                tick();
            }

            @Override
            public void onAcc(AccuracyUpdate acc) {
                tick();
            }

            @Override
            public void onPressure(ErrorUpdate pressure) {
                tick();
            }
        };
    }
}
