package com.sellaren.ips.internal.obfuscated;

/**
 * Counts a step when the acceleration magnitude rises above gravity by the threshold and then
 * falls back below it, at most once per minimum step time.
 */
public final class DefaultStepDetector implements StepDetector {
    private static final double GRAVITY = 9.81;
    private static final double THRESHOLD = 1.5;
    private static final long MIN_STEP_NANOS = 250_000_000L;
    private boolean above;
    private long lastStep = Long.MIN_VALUE;

    public DefaultStepDetector(NavFilterSettings settings) {
    }

    @Override
    public boolean onAcceleration(long timestamp, double x, double y, double z) {
        double excess = Math.sqrt(x * x + y * y + z * z) - GRAVITY;
        if (excess > THRESHOLD) {
            above = true;
            return false;
        }
        if (above && excess < 0.0) {
            above = false;
            if (lastStep == Long.MIN_VALUE || timestamp - lastStep >= MIN_STEP_NANOS) {
                lastStep = timestamp;
                return true;
            }
        }
        return false;
    }
}
