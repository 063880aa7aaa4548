/*
 * Wraps one particle filter behind the NavFilter interface. Radio scans go to its radio updater,
 * pressure goes to the filter and then to the subclass hook, and gyroscope rates go to its heading
 * computer. Subclasses move the filter through onStep and record results with emit and
 * emitPressureResult, which only keep the latest value for the getters.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Base of the nav filters that run a particle filter: it forwards radio, pressure and gyroscope
 * input to it, moves it on each step and keeps the latest step result.
 */
public abstract class AbstractNavFilter implements NavFilter {
    private final ParticleFilter particleFilter;
    private StepResult lastResult;
    private StepResult lastPressureResult;

    public AbstractNavFilter(ParticleFilter particleFilter) {
        this.particleFilter = particleFilter;
    }

    public abstract void updatePressure(PressureState pressureState);

    public abstract void notifyBadNavFilterPerformance();

    public PressureConfig getConfig() {
        return particleFilter.getPressureFilter().getConfig();
    }

    public ParticleSet getParticleSet() {
        return particleFilter.getParticleSet();
    }

    /**
     * Needs both a radio fix and a pressure reading; isLocated checks only the radio part.
     */
    public boolean hasRequiredState() {
        return particleFilter.getRadioUpdater().getReady() && getCurrentPressure() != null;
    }

    public PressureState getCurrentPressure() {
        return particleFilter.getCurrentPressure();
    }

    public boolean isPressureReady() {
        return getCurrentPressure() != null;
    }

    /**
     * Overwrites the previous result, with no queue; the getter returns null until the first emit.
     */
    protected void emit(StepResult stepResult) {
        lastResult = stepResult;
    }

    protected void emitPressureResult(StepResult stepResult) {
        lastPressureResult = stepResult;
    }

    public StepResult getLastResult() {
        return lastResult;
    }

    public StepResult getLastPressureResult() {
        return lastPressureResult;
    }

    protected void onStep(Step step) {
        particleFilter.onStep(step);
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan) {
        return particleFilter.getRadioUpdater().onScan(radioScan);
    }

    @Override
    public void onPressure(PressureState pressureState) {
        // The particle filter takes the pressure before the subclass hook runs, so updatePressure
        // sees the filter's new pressure state.
        particleFilter.onPressure(pressureState);
        updatePressure(pressureState);
    }

    @Override
    public void onGyroscope(long timestamp, double rate, double timeDifference) {
        particleFilter.getHeadingComputer().update(timestamp, rate, timeDifference);
    }

    @Override
    public NavFilterEstimate getEstimate() {
        return particleFilter.estimate();
    }

    @Override
    public boolean isLocated() {
        return particleFilter.getRadioUpdater().getReady();
    }

    @Override
    public HeadingComputer getHeadingComputer() {
        return particleFilter.getHeadingComputer();
    }

    /**
     * False unless a subclass overrides it.
     */
    public boolean supportsPressure() {
        return false;
    }

    public void setBadNavFilterPerformanceListener(BadNavFilterPerformanceListener badNavFilterPerformanceListener) {
    }

    @Override
    public void release() {
    }
}
