package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * One scan's readings of a map's radios, weighed at the current positions of a particle set.
 */
public final class RadioSnapshot {
    private final RadioScan scan;
    private final ParticleSet particleSet;

    public RadioSnapshot(RadioScan scan, ParticleSet particleSet) {
        this.scan = scan;
        this.particleSet = particleSet;
    }

    public RadioScan getScan() {
        return scan;
    }

    public boolean isEmpty() {
        return scan.getStrengths().isEmpty();
    }

    public int getRadioCount() {
        return scan.getStrengths().size();
    }

    public List<NetPos> getPositions() {
        return particleSet.getPositions();
    }
}
