/*
 * Contract for heading trackers: set a start or current heading, feed rate samples with their time
 * step, and receive results through the listener.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Integrates gyroscope rates (rad/s) into a heading (radians).
 */
public interface HeadingComputer {
    void setStartHeadingInRad(double startHeadingInRad);

    void setHeadingInRad(double headingInRad);

    void update(long timeStamp, double sensorRate, double timeDiff);

    void setListener(HeadingListener listener);

    void setMeanLinkHeadingProvider(MeanLinkHeadingProvider meanLinkHeadingProvider);
}
