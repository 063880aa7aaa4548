/*
 * Serves a fixed radio environment. It lists the network positions that lie on the same floor as
 * some beacon and within 30 m of it.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a building's radio map and keeps the network positions within beacon range.
 */
public final class RadioMapLoaderImpl implements RadioMapLoader {
    private static final double BEACON_RANGE = 30.0;
    private final NetworkMap networkMap;
    private final RadioEnvironment radioEnvironment;

    public RadioMapLoaderImpl(NetworkMap networkMap, RadioEnvironment radioEnvironment) {
        this.networkMap = networkMap;
        this.radioEnvironment = radioEnvironment;
    }

    @Override
    public RadioEnvironment getRadioMap() {
        return radioEnvironment;
    }

    @Override
    public List<NetPos> getNetPositions() {
        List<NetPos> covered = new ArrayList<>();
        for (NetPos netPos : networkMap.getNetPositions()) {
            for (Beacon beacon : radioEnvironment.getBeacons()) {
                Point3D point = netPos.getPoint();
                // Distance counts only x and y; floors must match exactly. For example, a position
                // 25 m from a beacon on its floor is kept, while one 25 m away a floor up is not.
                if (point.getZ() == beacon.getPoint().getZ() && point.distanceTo(beacon.getPoint()) <= BEACON_RANGE) {
                    covered.add(netPos);
                    break;
                }
            }
        }
        // Returns null rather than an empty list when no position is covered; the interface reads
        // null as the whole network.
        return covered.isEmpty() ? null : covered;
    }
}
