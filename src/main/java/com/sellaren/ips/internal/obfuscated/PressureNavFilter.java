/*
 * Runs a particle-filter nav filter that reacts to barometric pressure changes. A step becomes a
 * relative step result carrying the pressure change and elapsed time when pressure use is enabled,
 * the required state is present and pressure has risen since the last reading used. Otherwise the
 * step becomes an emitted no-update result with value zero. updatePressure separately resets the
 * particle set's pressure and emits a pressure-only result once the rise passes the configured
 * threshold. Both paths go through computeResult and share lastPressure and lastPressureState, so
 * the first reading only sets the baseline and yields null.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class PressureNavFilter extends AbstractNavFilter implements PressureFilter {
    private Double lastPressure;
    private PressureState lastPressureState;
    private BadNavFilterPerformanceListener badNavFilterPerformanceListener;

    /**
     * When the mask has bit value 2 set, this substitutes a factory that builds and emits a
     * PressureStepResult, matching the factory updatePressure creates.
     */
    public static StepResult computeResult$default(final PressureNavFilter pressureNavFilter, PressureState pressureState, StepResultFactory stepResultFactory, int i, Object obj) {
        if ((i & 2) != 0) {
            stepResultFactory = new StepResultFactory() {
                @Override
                public StepResult createResult(double correction, double timeDifference) {
                    PressureStepResult pressureStepResult = new PressureStepResult(timeDifference, correction);
                    pressureNavFilter.emit(pressureStepResult);
                    return pressureStepResult;
                }
            };
        }
        return pressureNavFilter.computeResult(pressureState, stepResultFactory);
    }

    private final StepResult computeResult(PressureState pressureState, StepResultFactory resultFactory) {
        StepResult stepResultCreateResult;
        // No result is produced until a previous pressure exists. The current reading is still
        // stored below so the next call has a baseline.
        if (this.lastPressure != null) {
            double pressure = pressureState.getPressure();
            Double d = this.lastPressure;
            Intrinsics.checkNotNull(d);
            // The factory receives the pressure change first and the elapsed seconds second.
            // Example: a last pressure of 1000.0 and a current one of 1000.4 give a correction of
            // 0.4. The particle set gets the new state only after the result is built.
            stepResultCreateResult = resultFactory.createResult(pressure - d, updatePressureDelta(pressureState));
            ParticleSet particleSet = getParticleSet();
            Intrinsics.checkNotNull(particleSet);
            particleSet.addPressure(pressureState);
        } else {
            stepResultCreateResult = null;
        }
        this.lastPressure = pressureState.getPressure();
        return stepResultCreateResult;
    }

    private final double updatePressureDelta(PressureState pressureState) {
        // Returns the seconds since the previous state seen here, and the first call only records
        // the state and returns 0. Because this runs only once lastPressure is set, the second
        // pressure reading overall is the one that yields a time difference of 0.
        if (this.lastPressureState != null) {
            double secondsDouble = TimeUtil.toSeconds(pressureState.getTimestamp());
            PressureState pressureState2 = this.lastPressureState;
            Intrinsics.checkNotNull(pressureState2);
            double timestamp = secondsDouble - TimeUtil.toSeconds(pressureState2.getTimestamp());
            this.lastPressureState = pressureState;
            return timestamp;
        }
        this.lastPressureState = pressureState;
        return 0.0d;
    }

    /**
     * A missing state never counts as advanced. With no previous pressure, any state counts as
     * advanced; otherwise only a strict rise does. Example: a last pressure of 1000.0 and a
     * current one of 999.8 give false.
     */
    private final boolean isPressureAdvanced(PressureState pressureState) {
        if (pressureState != null) {
            if (this.lastPressure != null) {
                double pressure = pressureState.getPressure();
                Double d = this.lastPressure;
                Intrinsics.checkNotNull(d);
                if (!(pressure - d > 0)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private final StepResult computeStepResult(final PressureState pressureState, final Step step) {
        return computeResult(pressureState, new StepResultFactory() {
            @Override
            public StepResult createResult(double correction, double timeDifference) {
                RelativeStepResult relativeStepResult = new RelativeStepResult(step, timeDifference, correction);
                emit(relativeStepResult);
                return relativeStepResult;
            }
        });
    }

    private final boolean canUsePressure() {
        return getConfig().isEnabled() && hasRequiredState();
    }

    public PressureNavFilter(BasicParticleFilter config) {
        super(config);
    }

    @Override
    public StepResult computeStep(Step step, double stepLength) {
        Intrinsics.checkParameterIsNotNull(step, "step");
        StepResult stepResultComputeStepResult;
        PressureState pressureState = getCurrentPressure();
        // When either check fails, the result is a zero no-update result. onStep runs after both
        // branches.
        if (!canUsePressure() || !isPressureAdvanced(pressureState)) {
            stepResultComputeStepResult = new NoUpdateStepResult(step, 0.0d);
            emit(stepResultComputeStepResult);
        } else {
            Intrinsics.checkNotNull(pressureState);
            stepResultComputeStepResult = computeStepResult(pressureState, step);
        }
        onStep(step);
        return stepResultComputeStepResult;
    }

    @Override
    public void setBadNavFilterPerformanceListener(BadNavFilterPerformanceListener badNavFilterPerformanceListener) {
        Intrinsics.checkParameterIsNotNull(badNavFilterPerformanceListener, "badNavFilterPerformanceListener");
        this.badNavFilterPerformanceListener = badNavFilterPerformanceListener;
    }

    @Override
    public void updatePressure(final PressureState pressureState) {
        Intrinsics.checkParameterIsNotNull(pressureState, "pressureState");
        if (!getConfig().isEnabled()) {
            return;
        }
        // isPressureReady is a separate gate from the hasRequiredState check that computeStep
        // relies on.
        if (!isPressureReady()) {
            return;
        }
        if (this.lastPressure != null) {
            double pressure = pressureState.getPressure();
            Double d = this.lastPressure;
            Intrinsics.checkNotNull(d);
            // Only a rise strictly greater than the threshold passes. Falls and small rises return
            // early and leave lastPressure unchanged, so rises add up against the old baseline.
            // Example: with a threshold of 0.5 and a last pressure of 1000.0, a reading of 1000.3
            // is skipped and a later 1000.6 passes.
            if (!(pressure - d.doubleValue() > getConfig().getPressureThreshold())) {
                return;
            }
        }
        ParticleSet particleSet = getParticleSet();
        Intrinsics.checkNotNull(particleSet);
        // The reset happens before computeResult, which adds the new state to the particle set
        // only when a baseline already exists.
        particleSet.resetPressure();
        StepResult pressureResult = computeResult(pressureState, new StepResultFactory() {
            @Override
            public StepResult createResult(double correction, double timeDifference) {
                PressureStepResult pressureStepResult = new PressureStepResult(timeDifference, correction);
                emit(pressureStepResult);
                return pressureStepResult;
            }
        });
        // On the very first reading, computeResult returns null, and that null is passed on here.
        emitPressureResult(pressureResult);
    }

    @Override
    public boolean supportsPressure() {
        // Pressure support is reported from the adaptive flag, not from the enabled flag that the
        // other methods check.
        return getConfig().isAdaptive();
    }

    @Override
    public void notifyBadNavFilterPerformance() {
        BadNavFilterPerformanceListener badNavFilterPerformanceListener = this.badNavFilterPerformanceListener;
        if (badNavFilterPerformanceListener != null) {
            badNavFilterPerformanceListener.onBadPerformance();
        }
    }

    @Override
    public void release() {
        // Release drops only the listener; the particle state and the pressure baseline remain.
        this.badNavFilterPerformanceListener = null;
    }

    /**
     * Lets computeResult produce different result types from the same pressure change and time
     * difference.
     */
    public interface StepResultFactory {
        public abstract StepResult createResult(double correction, double timeDifference);
    }
}
