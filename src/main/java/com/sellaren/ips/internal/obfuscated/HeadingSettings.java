package com.sellaren.ips.internal.obfuscated;

public interface HeadingSettings {
    /**
     * Smallest heading change (radians) that is emitted at once.
     */
    double getHeadingEmitThreshold();

    /**
     * Longest time (ms) between two emitted headings.
     */
    long getHeadingEmitIntervalMs();
}
