package com.sellaren.ips.internal.obfuscated;

/**
 * Heading output: estimates from the heading switcher, or plain radian values from a heading
 * computer. Each implementer overrides the forms it receives.
 */
public interface HeadingListener {
    default void onHeadingEstimate(HeadingEstimate headingEstimate) {
        onHeading(headingEstimate.getHeadingNedInRad());
    }

    default void onHeadingEstimate(long timestamp, double heading, double stdDev) {
        onHeadingEstimate(new NavFilterHeadingEstimate(heading, stdDev, heading));
    }

    default void onHeading(double headingInRad) {
    }
}
