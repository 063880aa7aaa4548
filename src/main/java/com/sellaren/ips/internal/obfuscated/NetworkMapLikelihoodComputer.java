/*
 * Scores a position by its distance to the strongest heard beacon that the radio map knows. The
 * score peaks at 1 on the beacon and falls off as a Gaussian.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * Proximity: only the strongest beacon heard counts, and positions near it on the network are
 * likely. The beacon positions come from the radio map its updater sets.
 */
public final class NetworkMapLikelihoodComputer implements RadioLikelihoodComputer {
    private static final double PROXIMITY_RANGE = 5.0;
    private final NetworkMap networkMap;
    /**
     * Stays null until setRadioNetMap is called; until then no beacon is found and every position
     * scores 1.
     */
    private RadioNetMap radioNetMap;

    public NetworkMapLikelihoodComputer(NetworkMap networkMap) {
        this.networkMap = networkMap;
    }

    public void setRadioNetMap(RadioNetMap radioNetMap) {
        this.radioNetMap = radioNetMap;
    }

    @Override
    public double likelihood(NetPos netPos, RadioScan radioScan) {
        Beacon strongest = null;
        double strongestValue = -Double.MAX_VALUE;
        for (Map.Entry<BeaconIdentifier, Double> heard : radioScan.getStrengths().entrySet()) {
            Beacon beacon = radioNetMap == null ? null : radioNetMap.getBeacon(heard.getKey());
            if (beacon != null && heard.getValue() > strongestValue) {
                strongestValue = heard.getValue();
                strongest = beacon;
            }
        }
        if (strongest == null) {
            return 1.0;
        }
        Point3D point = netPos.getPoint();
        // A beacon on another floor, judged by exact z equality, rules the position out entirely.
        if (point.getZ() != strongest.getPoint().getZ()) {
            return 0.0;
        }
        double distance = point.distanceTo(strongest.getPoint());
        // PROXIMITY_RANGE acts as the standard deviation: at 5 m the score is exp(-0.5) ≈ 0.61,
        // and at 10 m it is exp(-2) ≈ 0.14.
        return Math.exp(-distance * distance / (2.0 * PROXIMITY_RANGE * PROXIMITY_RANGE));
    }
}
