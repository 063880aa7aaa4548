/*
 * The constructor builds the filter, routes the heading computer's output to the listener, hooks
 * publish into an asynchronous filter's updates and then announces the settings. Input handlers
 * are synchronized, and publish is too because an asynchronous filter calls it from its own
 * update. Two counters, for steps without a map beacon and for wide estimates in a row, persist
 * between calls and decide availability.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Runs one map's nav filter. Steps (from the motion sensors' walked distance) move it and set its
 * heading, radio scans weigh it (the strongest readings of the scan buffer, StrongestScanFilter on
 * the radioScanBuffer settings), the gyroscope turns its heading; after each step or applied scan
 * the estimate goes to the listener (for an asynchronous filter, once its update ran). The
 * location is available once the filter is located, and not again after
 * stepsToNoLocationAvailable steps with no beacon of the map heard, or after
 * nbrOfLocationNotAvailableThreshold estimates in a row whose spread is above posStdDevThreshold.
 */
public final class SingleMapManager implements SingleMapManagerInterface {
    private final SingleMapListener listener;
    private final MapData mapData;
    private final NavFilter navFilter;
    private final LocationSourceType sourceType;
    private final NavFilterParameters parameters;
    private final ScanFilter scanFilter;
    /**
     * Increased by every onMotionUpdate and set back to 0 by any scan that holds a beacon known to
     * the radio environment.
     */
    private int stepsWithoutBeacon;
    /**
     * Counts consecutive published estimates whose accuracy is above posStdDevThreshold; with
     * threshold 10, accuracies 12, 15 and 8 take it to 1, 2 and then 0.
     */
    private int widePublications;
    /**
     * Set to -1 when there is no previous sample, so the first sample after start or a reset only
     * sets the reference.
     */
    private long lastGyroTimestamp = -1L;
    private double lastStepLength;
    /**
     * Starts as STILL, and the code here only ever changes it to WALKING, on the first step.
     */
    private MotionType motionType = MotionType.STILL;

    public SingleMapManager(SingleMapListener listener, NavFilterFactory navFilterFactory, MapData mapData, boolean headingEstimationAvailable, SettingSources settings,
                            NavFilterSettingsFactory navFilterSettingsFactory, HeadingFilter headingFilter) {
        this.listener = listener;
        this.mapData = mapData;
        this.parameters = settings.getGroups().getNavFilterParameters();
        this.scanFilter = new StrongestScanFilter(settings);
        NavFilterModule module = navFilterSettingsFactory.moduleFor(settings, mapData);
        this.navFilter = navFilterFactory.createNavFilter(module, mapData.getNetworkMap(), mapData.getRadioEnvironment(), settings, headingFilter);
        // Without a radio environment the location comes from dead reckoning, and in publish
        // beacon loss can then never make it unavailable.
        this.sourceType = mapData.getRadioEnvironment() == null ? LocationSourceType.DEAD_RECKONING : LocationSourceType.NAV_FILTER;
        if (navFilter instanceof AsynchronousNavFilter) {
            ((AsynchronousNavFilter) navFilter).setUpdateListener(this::publish);
        }
        navFilter.getHeadingComputer().setListener(new HeadingListener() {
            @Override
            public void onHeading(double headingInRad) {
                SingleMapManager.this.listener.onNavFilterHeadingEstimate(new NavFilterHeadingEstimate(headingInRad));
            }
        });
        listener.onSettings(settings);
    }

    @Override
    public NetworkMap getNetworkMap() {
        return mapData.getNetworkMap();
    }

    private void afterUpdate() {
        // A synchronous filter has its result as soon as the call returns, so it is published
        // here. An asynchronous filter publishes through its update listener instead, so each
        // update is published once.
        if (!(navFilter instanceof AsynchronousNavFilter)) {
            publish();
        }
    }

    private synchronized void publish() {
        boolean placed = navFilter.isLocated();
        NavFilterEstimate estimate = navFilter.getEstimate();
        // With no estimate nothing is published, and widePublications keeps its value.
        if (estimate == null) {
            return;
        }
        widePublications = estimate.getAccuracy() > parameters.getPosStdDevThreshold().getValue() ? widePublications + 1 : 0;
        // With stepsToNoLocationAvailable 5, the fifth step without a known beacon makes the
        // location unavailable, and it stays so until a scan hears one.
        boolean beaconLost = mapData.getRadioEnvironment() != null && stepsWithoutBeacon >= parameters.getStepsToNoLocationAvailable().getValue();
        // Availability needs all three conditions; with nbrOfLocationNotAvailableThreshold 3, the
        // third wide estimate in a row turns it off.
        boolean available = placed && !beaconLost
                && widePublications < parameters.getNbrOfLocationNotAvailableThreshold().getValue();
        // The time is wall-clock milliseconds at publication, not the scan or step time. Status is
        // always ESTIMATED and variability always STABLE.
        listener.onLocationUpdate(new RawLocation(estimate.getPoint(), estimate.getAccuracy(), System.currentTimeMillis()), estimate.getEntropy(), LocationStatus.ESTIMATED,
                placed ? NavFilterStatus.RUNNING : NavFilterStatus.INITIALIZING, available ? AvailabilityState.AVAILABLE : AvailabilityState.NOT_AVAILABLE,
                lastStepLength, motionType, sourceType, PositionVariabilityState.STABLE);
    }

    @Override
    public synchronized void onBleScan(BleScan bleScan) {
        // The check runs before filtering, so even a known beacon that the filter drops resets the
        // counter.
        for (BeaconIdentifier id : bleScan.getStrengths().keySet()) {
            if (mapData.getRadioEnvironment() != null && mapData.getRadioEnvironment().get(id) != null) {
                stepsWithoutBeacon = 0;
            }
        }
        // LinkedHashMap keeps the filter's order, and a beacon repeated in the filtered readings
        // keeps its last strength.
        java.util.Map<BeaconIdentifier, Double> buffered = new java.util.LinkedHashMap<>();
        for (RadioReading reading : scanFilter.filter(bleScan.getReadings(), bleScan.getTimestamp())) {
            buffered.put(reading.getBeaconId(), reading.getStrength());
        }
        UpdateOutcome outcome = navFilter.onRadioScan(new BleScan(bleScan.getTimestamp(), buffered));
        // A scan that changed no weight is not published (an asynchronous filter decides once it ran).
        if (outcome == null || outcome.getResult().isApplied()) {
            afterUpdate();
        }
    }

    @Override
    public synchronized void onMotionUpdate(long elapsedRealtime, double distance, double heading) {
        // This distance is reported as the step length with later estimates.
        lastStepLength = distance;
        stepsWithoutBeacon++;
        // The listener hears only the first change to WALKING, not every step.
        if (motionType != MotionType.WALKING) {
            motionType = MotionType.WALKING;
            listener.onMotionType(motionType);
        }
        navFilter.computeStep(new Step(elapsedRealtime, distance, heading), distance);
        navFilter.getHeadingComputer().setHeadingInRad(heading);
        afterUpdate();
    }

    @Override
    public void onTimestamp(double time) {
        listener.onTimeUpdate(time);
    }

    @Override
    public synchronized void onMag(HeadingUpdate gyro) {
        if (lastGyroTimestamp >= 0L) {
            // The rate passed on is the sample's z value negated. The interval is the difference
            // of consecutive time stamps, converted by TimeUtil.toSeconds.
            navFilter.onGyroscope(gyro.getTimestamp(), -gyro.getZ(), TimeUtil.toSeconds(gyro.getTimestamp() - lastGyroTimestamp));
        }
        lastGyroTimestamp = gyro.getTimestamp();
    }

    @Override
    public synchronized void onAcc(AccuracyUpdate pressure) {
        navFilter.onPressure(new PressureState(pressure.getTimestamp(), pressure.getPressure()));
    }

    @Override
    public void onGyro(PositionUpdate acceleration) {
    }

    @Override
    public void onPressure(ErrorUpdate magneticField) {
    }

    @Override
    public void onMotionSensorState(StateUpdate motionSensorState) {
        // A motion-sensor state change drops the gyroscope reference, so no interval spans the
        // gap.
        lastGyroTimestamp = -1L;
    }

    @Override
    public void onSensorsReset() {
        lastGyroTimestamp = -1L;
    }

    @Override
    public void onApplicationStateChanged(ApplicationState applicationState) {
    }

    @Override
    public void onNativeStepCount(NativeStepCount nativeStepCount) {
    }

    @Override
    public synchronized void release() {
        // The filter is released before the listener is told to reset.
        navFilter.release();
        listener.onReset();
    }
}
