/*
 * Re-seeds the particle set around a point. It gathers every network position on the same floor
 * (equal z) within the radius. If none qualify it falls back to the map's position for the point.
 * The builder then spreads the particles over the gathered positions with no weights.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Spreads the particles over the network positions within the radius of the point.
 */
public final class DefaultLocationUpdater implements LocationUpdater {
    private final ParticleSet particleSet;
    private final NetworkMap networkMap;
    private final ParticleSetBuilder particleSetBuilder;

    public DefaultLocationUpdater(ParticleSet particleSet, NetworkMap networkMap, ParticleSetBuilder particleSetBuilder, NavFilterSettings settings) {
        this.particleSet = particleSet;
        this.networkMap = networkMap;
        this.particleSetBuilder = particleSetBuilder;
    }

    @Override
    public void updateLocation(Point3D point, double radius) {
        List<NetPos> near = new ArrayList<>();
        for (NetPos netPos : networkMap.getNetPositions()) {
            // Floors match only by exact z equality, so positions on one floor must share
            // identical z values.
            if (netPos.getPoint().getZ() == point.getZ() && netPos.getPoint().distanceTo(point) <= radius) {
                near.add(netPos);
            }
        }
        if (near.isEmpty()) {
            NetPos nearest = networkMap.getNetPos(point);
            // If the map gives no position either, the particles are left as they were.
            if (nearest == null) {
                return;
            }
            near.add(nearest);
        }
        particleSetBuilder.reinitialize(particleSet, near, null);
    }
}
