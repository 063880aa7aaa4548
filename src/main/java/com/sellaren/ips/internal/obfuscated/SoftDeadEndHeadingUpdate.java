package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Weighs a particle by how well the step heading agrees with the heading of the particle's link.
 * Particles on blocked links get zero weight unless the settings allow blocked links.
 * <p>
 * When the network map reports a soft dead end within the configured distance, the weight is further scaled
 * linearly with the distance to it, from the configured factor at the dead end up to one at the configured distance.
 */
public final class SoftDeadEndHeadingUpdate implements ParticleWeightUpdater {
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;

    public SoftDeadEndHeadingUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "para");
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
    }

    @Override
    public void updateWeight(Particle particle, Step step) {
        Intrinsics.checkParameterIsNotNull(particle, "particle");
        Intrinsics.checkParameterIsNotNull(step, "step");
        NetPos netPos = particle.getNetPos();
        NetworkMap networkMap = this.networkMap;
        LinkId linkId = netPos.getLinkId();
        Intrinsics.checkExpressionValueIsNotNull(linkId, "p.linkId");
        Link link = networkMap.getLink(linkId);
        double weight;
        if (link.blocked && !navFilterSettings.allowBlockedLinks()) {
            weight = 0.0;
        } else {
            // The heading difference is wrapped with bound π before its likelihood is computed.
            weight = HeadingUtil.likelihood(MathUtil.wrapAngle(HeadingUtil.computeHeading(step, this.networkMap, particle).getAngle() - link.getHeading(), 3.141592653589793), navFilterSettings);
            // Null means no soft dead end lies within the configured distance, and the weight
            // stays at the heading likelihood.
            Double networkValue = this.networkMap.distanceToSoftDeadEnd(netPos, navFilterSettings.getSoftDeadEndDistance());
            if (networkValue != null) {
                double falloff = navFilterSettings.getSoftDeadEndFactor();
                double maxValue = navFilterSettings.getSoftDeadEndDistance();
                double one = 1;
                // This simplifies to factor + (1 − factor) · distance / maxDistance. With factor
                // 0.2, maxDistance 4 and distance 1: 0.8 · 0.25 + 0.2 = 0.4.
                weight *= (one - falloff) * (one - (maxValue - networkValue) / maxValue) + falloff;
            }
        }
        particle.multiplyWeight(weight);
    }
}
