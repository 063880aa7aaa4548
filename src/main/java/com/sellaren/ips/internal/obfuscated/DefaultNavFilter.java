/*
 * Wraps a particle filter so that every step yields a no-update result with value zero, which is
 * emitted and then followed by onStep. Pressure updates and bad-performance notifications are
 * accepted but have no effect.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultNavFilter extends AbstractNavFilter {
    public DefaultNavFilter(ParticleFilter config) {
        super(config);
    }

    @Override
    public StepResult computeStep(Step step, double stepLength) {
        Intrinsics.checkParameterIsNotNull(step, "step");
        NoUpdateStepResult noUpdateStepResult = new NoUpdateStepResult(step, 0.0d);
        emit(noUpdateStepResult);
        onStep(step);
        return noUpdateStepResult;
    }

    @Override
    public void updatePressure(PressureState pressureState) {
        Intrinsics.checkParameterIsNotNull(pressureState, "pressureState");
    }

    @Override
    public void notifyBadNavFilterPerformance() {
    }
}
