package com.sellaren.ips.internal.obfuscated;

/**
 * Heading output (radians clockwise from north): estimates from the heading switcher, the motion
 * estimator's estimates and values, or plain values from a heading computer. Each implementer
 * overrides the forms it receives.
 */
public interface HeadingListener {
    default void onHeadingEstimate(HeadingEstimate headingEstimate) {
    }

    default void onHeadingEstimate(long timestamp, double heading, double stdDev) {
    }

    default void onHeading(double headingInRad) {
    }
}
