package com.sellaren.ips.internal.obfuscated;

/**
 * A positioning filter on one building's network: fed steps, radio scans, pressure and gyroscope
 * rates, it keeps a position estimate.
 */
public interface NavFilter {
    StepResult computeStep(Step step, double stepLength);

    UpdateOutcome onRadioScan(RadioScan radioScan);

    void onPressure(PressureState pressureState);

    void onGyroscope(long timestamp, double rate, double timeDifference);

    NavFilterEstimate getEstimate();

    /**
     * Whether the filter knows where the user is (a radio scan placed it).
     */
    boolean isLocated();

    HeadingComputer getHeadingComputer();

    void updatePressure(PressureState pressureState);

    void notifyBadNavFilterPerformance();

    void release();
}
