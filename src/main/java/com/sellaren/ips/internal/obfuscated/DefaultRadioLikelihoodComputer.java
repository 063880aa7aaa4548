/*
 * Scores how well a radio scan fits a network position, as a Gaussian likelihood. For each heard
 * beacon the map knows, the measured strength is compared with the observation model's expected
 * strength at the beacon's distance. Squared residuals are summed in log space, then
 * exponentiated. Unknown beacons are ignored, so a scan with no known beacons gives 1.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Compares each heard beacon's strength with the path-loss expectation at the position; beacons
 * on another floor count as twice as far.
 */
public final class DefaultRadioLikelihoodComputer implements RadioLikelihoodComputer {
    private static final double FLOOR_DISTANCE_FACTOR = 2.0;
    private final RadioNetMap radioNetMap;
    private final RadioNavFilterSettings settings;
    private final RadioObservationModel observationModel = new RadioObservationModel();

    public DefaultRadioLikelihoodComputer(RadioNetMap radioNetMap, RadioNavFilterSettings settings) {
        this.radioNetMap = radioNetMap;
        this.settings = settings;
    }

    @Override
    public double likelihood(NetPos netPos, RadioScan radioScan) {
        Point3D point = netPos.getPoint();
        double sigma = settings.getRssiStdDev();
        double logLikelihood = 0.0;
        for (java.util.Map.Entry<BeaconIdentifier, Double> heard : radioScan.getStrengths().entrySet()) {
            Beacon beacon = radioNetMap.getBeacon(heard.getKey());
            if (beacon == null) {
                continue;
            }
            double distance = point.distanceTo(beacon.getPoint());
            // A different z counts as another floor, and the full 3D distance is doubled.
            if (point.getZ() != beacon.getPoint().getZ()) {
                distance *= FLOOR_DISTANCE_FACTOR;
            }
            // The map's RSSI offset is added to every beacon's transmit power before the path-loss
            // model.
            double expected = observationModel.expectedStrength(beacon.getTxPower() + radioNetMap.getRssiOffset(), distance, settings.getPathLossExponent());
            double residual = heard.getValue() - expected;
            // Example: sigma 4 and a residual of 4 subtract 0.5, a factor of about 0.61 after exp.
            logLikelihood -= residual * residual / (2.0 * sigma * sigma);
        }
        return Math.exp(logLikelihood);
    }
}
