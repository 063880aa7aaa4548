package com.sellaren.ips.internal.obfuscated;

public interface RadioNetMap {
    Beacon getBeacon(BeaconIdentifier id);

    /**
     * Added to the map's beacon strengths for this device.
     */
    double getRssiOffset();
}
