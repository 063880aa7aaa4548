package com.sellaren.ips.internal.obfuscated;

/**
 * What a nav filter made of one step or pressure change: the time since the previous result (s)
 * and the correction it applied.
 */
public abstract class StepResult {
    private final double timeDifference;
    private final double correction;

    protected StepResult(double timeDifference, double correction) {
        this.timeDifference = timeDifference;
        this.correction = correction;
    }

    public double getTimeDifference() {
        return timeDifference;
    }

    public double getCorrection() {
        return correction;
    }
}
