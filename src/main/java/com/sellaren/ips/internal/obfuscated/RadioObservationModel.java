package com.sellaren.ips.internal.obfuscated;

/**
 * Log-distance path loss: the strength expected at a distance from a beacon.
 */
public final class RadioObservationModel {
    private static final double MIN_DISTANCE = 0.5;

    public double expectedStrength(double txPower, double distance, double pathLossExponent) {
        return txPower - 10.0 * pathLossExponent * Math.log10(Math.max(distance, MIN_DISTANCE));
    }
}
