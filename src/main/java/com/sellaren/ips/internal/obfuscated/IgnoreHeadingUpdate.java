package com.sellaren.ips.internal.obfuscated;

/**
 * Leaves weights to the radio updates; only blocked links rule a particle out.
 */
public final class IgnoreHeadingUpdate implements ParticleWeightUpdater {
    private final NavFilterSettings navFilterSettings;

    public IgnoreHeadingUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        this.navFilterSettings = navFilterSettings;
    }

    @Override
    public void updateWeight(Particle particle, Step step) {
        if (particle.getNetPos().getLink().blocked && !navFilterSettings.allowBlockedLinks()) {
            particle.setWeight(0.0);
        }
    }
}
