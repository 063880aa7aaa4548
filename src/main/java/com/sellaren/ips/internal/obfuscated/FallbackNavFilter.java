/*
 * Wraps two filters and sends reads to one of them. The pressure filter is active when the config
 * enables pressure and it reports pressure support; otherwise the fallback is, and this is checked
 * again on every call. Steps and radio scans reach the inactive filter first, with its result
 * discarded, then the active one, whose result is returned. Pressure, gyroscope and release reach
 * both filters; updatePressure reaches only the pressure filter.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Runs the pressure filter while it supports pressure and the fallback filter otherwise. Both are
 * fed all input so either can take over.
 */
public final class FallbackNavFilter implements NavFilter {
    private final PressureFilter pressureFilter;
    private final NavFilter pressureNavFilter;
    private final NavFilter fallback;
    private final FallbackConfig config;

    public FallbackNavFilter(PressureFilter pressureFilter, NavFilter fallback, FallbackConfig config) {
        this.pressureFilter = pressureFilter;
        // The same object is kept twice: as PressureFilter for supportsPressure and as NavFilter
        // for the filter calls.
        this.pressureNavFilter = pressureFilter;
        this.fallback = fallback;
        this.config = config;
    }

    private NavFilter active() {
        return config.isPressureEnabled() && pressureFilter.supportsPressure() ? pressureNavFilter : fallback;
    }

    @Override
    public StepResult computeStep(Step step, double stepLength) {
        // The choice is read once, so both calls below see the same active filter even if support
        // changes between them.
        NavFilter active = active();
        (active == fallback ? pressureNavFilter : fallback).computeStep(step, stepLength);
        return active.computeStep(step, stepLength);
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan) {
        NavFilter active = active();
        (active == fallback ? pressureNavFilter : fallback).onRadioScan(radioScan);
        return active.onRadioScan(radioScan);
    }

    @Override
    public void onPressure(PressureState pressureState) {
        pressureNavFilter.onPressure(pressureState);
        fallback.onPressure(pressureState);
    }

    @Override
    public void onGyroscope(long timestamp, double rate, double timeDifference) {
        pressureNavFilter.onGyroscope(timestamp, rate, timeDifference);
        fallback.onGyroscope(timestamp, rate, timeDifference);
    }

    @Override
    public NavFilterEstimate getEstimate() {
        return active().getEstimate();
    }

    @Override
    public boolean isLocated() {
        return active().isLocated();
    }

    @Override
    public HeadingComputer getHeadingComputer() {
        return active().getHeadingComputer();
    }

    @Override
    public void updatePressure(PressureState pressureState) {
        pressureNavFilter.updatePressure(pressureState);
    }

    @Override
    public void notifyBadNavFilterPerformance() {
        active().notifyBadNavFilterPerformance();
    }

    @Override
    public void release() {
        pressureNavFilter.release();
        fallback.release();
    }
}
