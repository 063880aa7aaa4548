package com.sellaren.ips.internal.obfuscated;

import java.util.concurrent.Executor;

/**
 * Runs the wrapped filter's updates on the executor; results and estimates are read from the
 * state the last finished update left, and the update listener hears of each (but of a radio
 * scan that changed no weight).
 */
public final class AsynchronousNavFilter implements NavFilter {
    private final NavFilter navFilter;
    private final Executor executor;
    private volatile NavFilterEstimate estimate;
    private volatile Runnable updateListener;

    public AsynchronousNavFilter(NavFilter navFilter, Executor executor) {
        this.navFilter = navFilter;
        this.executor = executor;
    }

    private void run(final Runnable update) {
        executor.execute(() -> {
            update.run();
            updated();
        });
    }

    private void updated() {
        estimate = navFilter.getEstimate();
        Runnable listener = updateListener;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * Called on the executor after each update.
     */
    public void setUpdateListener(Runnable updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public boolean isLocated() {
        return navFilter.isLocated();
    }

    @Override
    public StepResult computeStep(final Step step, final double stepLength) {
        run(() -> navFilter.computeStep(step, stepLength));
        return null;
    }

    @Override
    public UpdateOutcome onRadioScan(final RadioScan radioScan) {
        executor.execute(() -> {
            UpdateOutcome outcome = navFilter.onRadioScan(radioScan);
            // A scan that changed no weight leaves the estimate as it was, and tells no one.
            if (outcome == null || outcome.getResult().isApplied()) {
                updated();
            }
        });
        return null;
    }

    @Override
    public void onPressure(final PressureState pressureState) {
        run(() -> navFilter.onPressure(pressureState));
    }

    @Override
    public void onGyroscope(final long timestamp, final double rate, final double timeDifference) {
        run(() -> navFilter.onGyroscope(timestamp, rate, timeDifference));
    }

    @Override
    public NavFilterEstimate getEstimate() {
        return estimate;
    }

    @Override
    public HeadingComputer getHeadingComputer() {
        return navFilter.getHeadingComputer();
    }

    @Override
    public void updatePressure(final PressureState pressureState) {
        run(() -> navFilter.updatePressure(pressureState));
    }

    @Override
    public void notifyBadNavFilterPerformance() {
        run(navFilter::notifyBadNavFilterPerformance);
    }

    @Override
    public void release() {
        run(navFilter::release);
    }
}
