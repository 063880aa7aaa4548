package com.sellaren.ips.internal.obfuscated;

public interface RadioNavFilterSettings {
    /**
     * Spread (dB) of a received strength around the path-loss model.
     */
    double getRssiStdDev();

    double getPathLossExponent();

    /**
     * Known beacons a scan needs before it updates the filter.
     */
    int getMinRadios();
}
