/*
 * Exponentially smooths barometer readings into a current PressureState and relays bad-performance
 * notices to a single listener. Parameters holds twelve values, and a mask chooses which of them
 * take defaults. supportsPressure needs both the enabled and the adaptive flag. release only drops
 * the listener; the last smoothed pressure stays.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Smooths barometer readings exponentially and keeps the latest state for the nav filters.
 */
public final class ConfigurablePressureFilter implements PressureFilter {
    private final Parameters parameters;
    /**
     * Null until the first reading, which is then taken as it is.
     */
    private PressureState current;
    private BadNavFilterPerformanceListener listener;

    public ConfigurablePressureFilter(Parameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public PressureConfig getConfig() {
        return parameters;
    }

    public PressureState getCurrentPressure() {
        return current;
    }

    @Override
    public void updatePressure(PressureState pressureState) {
        double gain = parameters.getSmoothingGain();
        // Moves the smoothed value by gain times the difference. With gain 0.5, current 1000.0 and
        // reading 1002.0, the result is 1001.0; the timestamp is the new reading's.
        double pressure = current == null ? pressureState.getPressure() : current.getPressure() + gain * (pressureState.getPressure() - current.getPressure());
        current = new PressureState(pressureState.getTimestamp(), pressure);
    }

    @Override
    public boolean supportsPressure() {
        return parameters.isEnabled() && parameters.isAdaptive();
    }

    @Override
    public void setBadNavFilterPerformanceListener(BadNavFilterPerformanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyBadNavFilterPerformance() {
        // With no listener set, or after release, the notice is dropped.
        if (listener != null) {
            listener.onBadPerformance();
        }
    }

    @Override
    public void release() {
        listener = null;
    }

    /**
     * Twelve parameters; each bit of the mask (bit 0 for the first) replaces that argument by its
     * default. Read here: enabled (above 0.5), adaptive (above 0.5), the pressure threshold (hPa)
     * and the smoothing gain (the seventh).
     */
    public static final class Parameters implements PressureConfig {
        /**
         * Defaults by position. The first two are 0.0, so setting their mask bits leaves the
         * filter disabled and not adaptive.
         */
        private static final double[] DEFAULTS = {0.0, 0.0, 0.1, 0.001, 1.0E-8, 1.0E-5, 0.5, 0.02, 0.03, 0.02, 0.0, 0.0};
        private final double[] values = new double[12];

        public Parameters(double enabled, double adaptive, double pressureThreshold, double p4, double p5, double p6, double smoothingGain,
                          double p8, double p9, double p10, double p11, double p12, int defaultsMask, DefaultConstructorMarker marker) {
            double[] given = {enabled, adaptive, pressureThreshold, p4, p5, p6, smoothingGain, p8, p9, p10, p11, p12};
            for (int i = 0; i < values.length; i++) {
                // Example: mask 64 sets bit 6 only, so the seventh value, the smoothing gain,
                // becomes 0.5 and the rest come from the arguments.
                values[i] = (defaultsMask & (1 << i)) != 0 ? DEFAULTS[i] : given[i];
            }
        }

        @Override
        public boolean isEnabled() {
            // Flags are doubles, and only values above 0.5 count as on, so 1.0 is on and 0.5 is
            // off.
            return values[0] > 0.5;
        }

        @Override
        public boolean isAdaptive() {
            return values[1] > 0.5;
        }

        @Override
        public double getPressureThreshold() {
            return values[2];
        }

        public double getSmoothingGain() {
            return values[6];
        }
    }
}
