package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Weighs a particle by how well the step heading agrees with the heading of the particle's link.
 * Particles on blocked links get zero weight unless the settings allow blocked links.
 * <p>
 * Within the larger of half the link width and the configured minimum range, the weight goes linearly
 * from one at distance zero to the heading weight at the end of that range.
 */
public final class HeadingAndDistanceUpdate implements ParticleWeightUpdater {
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;

    public HeadingAndDistanceUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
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
        if (link.blocked && !navFilterSettings.allowBlockedLinks()) {
            // Sets the weight to zero instead of multiplying, so the particle ends at zero
            // whatever weight it carried before.
            particle.setWeight(0.0);
        } else {
            double headingWeight = HeadingUtil.likelihood(MathUtil.wrapAngle(HeadingUtil.computeHeading(step, this.networkMap, particle).getAngle() - link.getHeading(), 3.141592653589793), navFilterSettings);
            double distance = link.distanceTo(netPos.getPoint());
            // The ramp is never shorter than the configured minimum range, even on narrow links.
            double maxDistance = Math.max(link.getWidth().doubleValue() / 2.0, navFilterSettings.getMinDistanceRange());
            // Goes linearly from one at distance zero to headingWeight at maxDistance, and stays
            // at headingWeight beyond it. Example: maxDistance 1.5, headingWeight 0.4 and distance
            // 0.75 give −0.6 / 1.5 · 0.75 + 1 = 0.7.
            particle.multiplyWeight(distance < maxDistance ? (headingWeight - 1.0) / maxDistance * distance + 1.0 : headingWeight);
        }
    }
}
