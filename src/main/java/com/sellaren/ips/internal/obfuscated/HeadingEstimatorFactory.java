/*
 * Builds the motion-sensor heading estimator from the setting sources. The private constructor
 * leaves only the static factory.
 */
package com.sellaren.ips.internal.obfuscated;

public final class HeadingEstimatorFactory {
    private HeadingEstimatorFactory() {
    }

    public static MotionSensorHeadingEstimator create(SettingSources settings) {
        return new MotionSensorHeadingEstimator(settings);
    }
}
