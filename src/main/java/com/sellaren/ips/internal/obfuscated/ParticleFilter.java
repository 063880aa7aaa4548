/*
 * Bundles one filter's collaborators, all fixed at construction, and routes inputs to them. Steps
 * move the particle set through the builder; pressure readings go to the pressure filter and are
 * remembered. estimate combines the point estimator, the position smoothing filter and the
 * hypotheses estimator into one result. Radio scans are not handled here; the radio updater and
 * other parts are exposed through getters for the callers that drive them.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A particle filter on a network map with all its parts.
 */
public class ParticleFilter {
    private final ParticleSet particleSet;
    private final RadioUpdater radioUpdater;
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;
    private final StepDetector stepDetector;
    private final HeadingComputer headingComputer;
    private final PressureFilter pressureFilter;
    private final PositionSmoothingFilter positionSmoother;
    private final LocationUpdater locationUpdater;
    private final PointEstimator pointEstimator;
    private final HypothesesEstimator hypothesesEstimator;
    private final ParticleSetBuilder particleSetBuilder;
    private final ReinitPrior reinitPrior;
    /**
     * Null until the first onPressure call, which is the only writer.
     */
    private PressureState currentPressure;

    public ParticleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetector,
                          HeadingComputer headingComputer, PressureFilter pressureFilter, PositionSmoothingFilter positionSmoother, LocationUpdater locationUpdater,
                          PointEstimator pointEstimator, HypothesesEstimator hypothesesEstimator, ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        this.particleSet = particleSet;
        this.radioUpdater = radioUpdater;
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
        this.stepDetector = stepDetector;
        this.headingComputer = headingComputer;
        this.pressureFilter = pressureFilter;
        this.positionSmoother = positionSmoother;
        this.locationUpdater = locationUpdater;
        this.pointEstimator = pointEstimator;
        this.hypothesesEstimator = hypothesesEstimator;
        this.particleSetBuilder = particleSetBuilder;
        this.reinitPrior = reinitPrior;
    }

    /**
     * The builder moves the shared particle set in place; no copy of the step is kept here.
     */
    public void onStep(Step step) {
        particleSetBuilder.propagate(particleSet, step);
    }

    public void onPressure(PressureState pressureState) {
        pressureFilter.updatePressure(pressureState);
        // The state is stored after the pressure filter has seen it, so getCurrentPressure returns
        // the last reading passed in.
        currentPressure = pressureState;
    }

    public NavFilterEstimate estimate() {
        Point3D point = pointEstimator.estimate();
        // With no point from the estimator the result is null, and the smoother and hypotheses
        // estimator are not consulted.
        if (point == null) {
            return null;
        }
        // Only the point is smoothed; accuracy and entropy come from the hypotheses estimator
        // unchanged.
        return new NavFilterEstimate(positionSmoother.smooth(point), hypothesesEstimator.getAccuracy(), hypothesesEstimator.getEntropy());
    }

    public ParticleSet getParticleSet() {
        return particleSet;
    }

    public RadioUpdater getRadioUpdater() {
        return radioUpdater;
    }

    public NetworkMap getNetworkMap() {
        return networkMap;
    }

    public StepDetector getStepDetector() {
        return stepDetector;
    }

    public HeadingComputer getHeadingComputer() {
        return headingComputer;
    }

    public PressureFilter getPressureFilter() {
        return pressureFilter;
    }

    public PressureState getCurrentPressure() {
        return currentPressure;
    }

    public LocationUpdater getLocationUpdater() {
        return locationUpdater;
    }

    public ReinitPrior getReinitPrior() {
        return reinitPrior;
    }
}
