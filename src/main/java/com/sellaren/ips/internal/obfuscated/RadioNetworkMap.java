package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map's radios as the particles of one filter see them.
 */
public final class RadioNetworkMap {
    private final RadioNetMap radioNetMap;
    private final ParticleSet particleSet;

    public RadioNetworkMap(RadioNetMap radioNetMap, ParticleSet particleSet) {
        this.radioNetMap = radioNetMap;
        this.particleSet = particleSet;
    }

    /**
     * The scan's readings of the map's radios, the others left out.
     */
    public RadioSnapshot snapshot(RadioScan radioScan) {
        Map<BeaconIdentifier, Double> known = new LinkedHashMap<>();
        for (Map.Entry<BeaconIdentifier, Double> reading : radioScan.getStrengths().entrySet()) {
            if (radioNetMap.getBeacon(reading.getKey()) != null) {
                known.put(reading.getKey(), reading.getValue());
            }
        }
        return new RadioSnapshot(new RadioScan(radioScan.getTimestamp(), known), particleSet);
    }
}
