/*
 * A step result from pressure, holding the time difference and the correction.
 */
package com.sellaren.ips.internal.obfuscated;

public final class PressureStepResult extends StepResult {
    public PressureStepResult(double timeDifference, double correction) {
        super(timeDifference, correction);
    }
}
