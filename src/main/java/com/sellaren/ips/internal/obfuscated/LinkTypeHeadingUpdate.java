/*
 * Multiplies a particle's weight by a heading factor for its current link. Blocked links get zero
 * unless the settings allow them, and elevator links get a fixed likelihood. Every other link gets
 * the likelihood of the wrapped difference between step heading and link heading, further scaled
 * when the network map reports a soft dead end nearby.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Works like {@link SoftDeadEndHeadingUpdate}, except that particles on elevator links get the likelihood of a
 * fixed heading difference of 45 degrees instead of one computed from the step heading.
 */
public final class LinkTypeHeadingUpdate implements ParticleWeightUpdater {
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;

    public LinkTypeHeadingUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "para");
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
    }

    @Override
    public void updateWeight(Particle particle, Step step) {
        Intrinsics.checkParameterIsNotNull(particle, "particle");
        Intrinsics.checkParameterIsNotNull(step, "step");
        // The step heading is computed before the link lookup, so this happens even when a blocked
        // or elevator link then discards it.
        double heading = HeadingUtil.computeHeading(step, this.networkMap, particle).getAngle();
        NetPos netPos = particle.getNetPos();
        NetworkMap networkMap = this.networkMap;
        LinkId linkId = netPos.getLinkId();
        Intrinsics.checkExpressionValueIsNotNull(linkId, "p.linkId");
        Link link = networkMap.getLink(linkId);
        double weight;
        if (link.blocked && !this.navFilterSettings.allowBlockedLinks()) {
            weight = 0.0;
        } else if (link.getType() == LinkType.ELEVATOR) {
            weight = HeadingUtil.likelihood(141.3716694115407 / 180, this.navFilterSettings);
        } else {
            weight = HeadingUtil.likelihood(MathUtil.wrapAngle(heading - link.getHeading(), 3.141592653589793), this.navFilterSettings);
            // A null result means no soft dead end was reported within the configured distance,
            // and the heading likelihood is then used unscaled.
            Double networkValue = this.networkMap.distanceToSoftDeadEnd(netPos, this.navFilterSettings.getSoftDeadEndDistance());
            if (networkValue != null) {
                double falloff = this.navFilterSettings.getSoftDeadEndFactor();
                double maxValue = this.navFilterSettings.getSoftDeadEndDistance();
                double one = 1;
                // The factor simplifies to (1 - f) * d / D + f. For f = 0.2, D = 4 and d = 1, that
                // gives 0.8 * 0.25 + 0.2 = 0.4. At d = 0 it is f, and at d = D it is 1.
                weight *= (one - falloff) * (one - (maxValue - networkValue) / maxValue) + falloff;
            }
        }
        // The weight is multiplied, not set, so it composes with any other updates applied to the
        // particle.
        particle.multiplyWeight(weight);
    }
}
