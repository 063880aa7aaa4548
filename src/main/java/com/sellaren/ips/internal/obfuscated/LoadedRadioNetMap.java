package com.sellaren.ips.internal.obfuscated;

/**
 * The radio map of a loaded building, read for one device OS.
 */
public final class LoadedRadioNetMap implements RadioNetMap {
    private final RadioEnvironment radioEnvironment;
    private final double rssiOffset;

    public LoadedRadioNetMap(RadioEnvironment radioEnvironment, double rssiOffset) {
        this.radioEnvironment = radioEnvironment;
        this.rssiOffset = rssiOffset;
    }

    @Override
    public Beacon getBeacon(BeaconIdentifier id) {
        return radioEnvironment.get(id);
    }

    @Override
    public double getRssiOffset() {
        return rssiOffset;
    }
}
