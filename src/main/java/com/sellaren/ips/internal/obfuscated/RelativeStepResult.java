/*
 * A StepResult that also keeps the Step it belongs to; the time difference and correction go up to
 * StepResult unchanged.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RelativeStepResult extends StepResult {
    private final Step step;

    public RelativeStepResult(Step step, double timeDifference, double correction) {
        super(timeDifference, correction);
        this.step = step;
    }

    public Step getStep() {
        return step;
    }
}
