package com.sellaren.ips.internal.obfuscated;

/**
 * A filter that follows height changes by barometer. As a nav filter on its own it only tracks
 * pressure; the pressure nav filters add the particle filter.
 */
public interface PressureFilter extends NavFilter {
    PressureConfig getConfig();

    boolean supportsPressure();

    void setBadNavFilterPerformanceListener(BadNavFilterPerformanceListener listener);

    @Override
    default StepResult computeStep(Step step, double stepLength) {
        return new NoUpdateStepResult(step, 0.0);
    }

    @Override
    default UpdateOutcome onRadioScan(RadioScan radioScan) {
        return new UpdateOutcome(UpdateResult.NO_UPDATE_NO_RADIO, null);
    }

    @Override
    default void onPressure(PressureState pressureState) {
        updatePressure(pressureState);
    }

    @Override
    default void onGyroscope(long timestamp, double rate, double timeDifference) {
    }

    @Override
    default NavFilterEstimate getEstimate() {
        return null;
    }

    @Override
    default boolean isLocated() {
        return false;
    }

    @Override
    default HeadingComputer getHeadingComputer() {
        return null;
    }
}
