/*
 * Indexes a building's beacons by identifier, in list order. A later beacon with a duplicate
 * identifier replaces the earlier one but keeps its position.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The beacons installed in a mapped building, by identity.
 */
public final class RadioEnvironment {
    private final Map<BeaconIdentifier, Beacon> beacons = new LinkedHashMap<>();

    public RadioEnvironment(List<Beacon> beacons) {
        for (Beacon beacon : beacons) {
            this.beacons.put(beacon.getId(), beacon);
        }
    }

    /**
     * Returns null for an identifier with no beacon in the map.
     */
    public Beacon get(BeaconIdentifier id) {
        return beacons.get(id);
    }

    public java.util.Collection<Beacon> getBeacons() {
        return beacons.values();
    }
}
