/*
 * Keeps one heading in radians, folded into [0, 2π), which the callbacks share under the object's
 * lock. onMag integrates the z rate between consecutive timestamps. onPressure sets the heading
 * outright from the first usable field reading and afterwards moves it toward the field's
 * direction by a small fraction of the short-way difference. onGyro passes each acceleration to
 * the step detector and, on a step, gives the distance listeners the step length and the current
 * heading. Heading listeners hear nothing until the first field reading and are then gated by
 * HeadingEmitFilter. Sensor resets and state changes clear the last rate timestamp.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Pedestrian dead reckoning from the motion sensors: the gyroscope turns the heading, the
 * magnetometer slowly pulls it to magnetic north, and each step the accelerometer shows is
 * reported with the step length and the heading.
 */
public final class MotionSensorHeadingEstimator implements PositionListener {
    /**
     * Fraction of the heading-to-field difference applied per reading: a 10° gap closes by 0.2° on
     * one reading.
     */
    private static final double MAG_GAIN = 0.02;
    /**
     * Fixed standard deviation, in radians, sent with every heading estimate.
     */
    private static final double HEADING_STD_DEV = 0.2;
    private final NavFilterSettings settings;
    private final StepDetector stepDetector;
    private final HeadingEmitFilter emitFilter;
    private final ListenerSet<HeadingListener> headingListeners = new ListenerSet<>();
    private final ListenerSet<DistanceListener> distanceListeners = new ListenerSet<>();
    private BaseLocation baseLocation;
    private double heading;
    private boolean headingKnown;
    /**
     * -1 means there is no earlier rate sample, so the next sample only records its timestamp and
     * does not turn the heading.
     */
    private long lastGyroTimestamp = -1L;

    public MotionSensorHeadingEstimator(NavFilterSettings settings) {
        this.settings = settings;
        this.stepDetector = new DefaultStepDetector(settings);
        this.emitFilter = new HeadingEmitFilter(settings);
    }

    public PositioningListener addListener(HeadingListener listener) {
        return headingListeners.add(listener);
    }

    public PositioningListener addListener(DistanceListener listener) {
        return distanceListeners.add(listener);
    }

    public void removeListener(DistanceListener listener) {
        distanceListeners.remove(listener);
    }

    public void setBaseLocation(BaseLocation baseLocation) {
        this.baseLocation = baseLocation;
    }

    public BaseLocation getBaseLocation() {
        return baseLocation;
    }

    private void forEachHeadingListener(final long timestamp) {
        // The heading is read once, so every listener in this pass gets the same value; the
        // timestamp is passed as received, not in the milliseconds given to the emit filter.
        final double value = heading;
        headingListeners.forEach(new kotlin.jvm.functions.Function1<HeadingListener, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(HeadingListener listener) {
                listener.onHeadingEstimate(timestamp, value, HEADING_STD_DEV);
                listener.onHeading(value);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    /**
     * Gyroscope (rad/s, z up): turning clockwise seen from above raises the heading.
     */
    @Override
    public synchronized void onMag(HeadingUpdate gyro) {
        if (lastGyroTimestamp >= 0L) {
            // A positive z rate lowers the heading: 0.5 rad/s over 0.1 s takes 1.0 to 0.95, and
            // results below 0 wrap to just under 2π.
            heading = MathUtil.normalizeAngle(heading - gyro.getZ() * TimeUtil.toSeconds(gyro.getTimestamp() - lastGyroTimestamp));
        }
        // Turning before the first field reading still changes the heading, but onPressure then
        // replaces that heading outright.
        lastGyroTimestamp = gyro.getTimestamp();
        // The timestamp divided by 1,000,000 gives the filter milliseconds.
        if (headingKnown && emitFilter.shouldEmit(heading, gyro.getTimestamp() / 1_000_000L)) {
            forEachHeadingListener(gyro.getTimestamp());
        }
    }

    /**
     * Magnetometer, device held flat: the field's horizontal part gives magnetic north.
     */
    @Override
    public synchronized void onPressure(ErrorUpdate magneticField) {
        // A zero horizontal field gives no direction, so the reading is dropped rather than
        // letting atan2(0, 0) report 0.
        if (magneticField.getX() == 0.0 && magneticField.getY() == 0.0) {
            return;
        }
        // For example, x = 0, y = 20 gives 0, and x = -20, y = 0 gives atan2(20, 0) = π/2.
        double magnetic = MathUtil.normalizeAngle(Math.atan2(-magneticField.getX(), magneticField.getY()));
        // wrapAngle takes the short way round: with heading 6.2 and field direction 0.1 the
        // difference is about 0.18, not -6.1, so the heading moves forward by 0.02 × 0.18 ≈
        // 0.0037.
        heading = headingKnown ? MathUtil.normalizeAngle(heading + MAG_GAIN * MathUtil.wrapAngle(magnetic - heading, Math.PI)) : magnetic;
        // The first usable reading always emits and marks the heading known, and the filter is not
        // consulted for it; after that the filter decides.
        if (!headingKnown || emitFilter.shouldEmit(heading, magneticField.getTimestamp() / 1_000_000L)) {
            headingKnown = true;
            forEachHeadingListener(magneticField.getTimestamp());
        }
    }

    /**
     * Accelerometer: a completed step is reported with the configured step length.
     */
    @Override
    public void onGyro(PositionUpdate acceleration) {
        // Distance listeners get milliseconds, while the step detector gets the raw timestamp.
        final long millis = acceleration.getTimestamp() / 1_000_000L;
        final double length = settings.getStepLength();
        final double stepHeading;
        // Only the detector call and the heading read hold the lock; listeners run after it is
        // released, with the heading captured at the step.
        synchronized (this) {
            if (!stepDetector.onAcceleration(acceleration.getTimestamp(), acceleration.getX(), acceleration.getY(), acceleration.getZ())) {
                return;
            }
            stepHeading = heading;
        }
        distanceListeners.forEach(new kotlin.jvm.functions.Function1<DistanceListener, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(DistanceListener listener) {
                listener.onMotionUpdate(millis, length, stepHeading);
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    /**
     * Readings delivered to this callback are ignored.
     */
    @Override
    public void onAcc(AccuracyUpdate pressure) {
    }

    @Override
    public synchronized void onMotionSensorState(StateUpdate motionSensorState) {
        // Clearing the last rate timestamp keeps the next rate sample from being integrated across
        // the gap.
        lastGyroTimestamp = -1L;
    }

    @Override
    public synchronized void onSensorsReset() {
        lastGyroTimestamp = -1L;
    }
}
