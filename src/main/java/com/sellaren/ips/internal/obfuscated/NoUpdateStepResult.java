/*
 * A step result whose first base value is fixed at zero; it keeps the step and passes the
 * correction on.
 */
package com.sellaren.ips.internal.obfuscated;

public final class NoUpdateStepResult extends StepResult {
    private final Step step;

    public NoUpdateStepResult(Step step, double correction) {
        super(0.0, correction);
        this.step = step;
    }

    public Step getStep() {
        return step;
    }
}
