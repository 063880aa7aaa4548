/*
 * Weighs a particle by how well its walking heading fits the link it stands on, for steps on the
 * network map. Particles on blocked links are ruled out unless the settings allow blocked links.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * Weighs a particle by how well the step heading fits its link.
 */
public final class HeadingDependentUpdate implements ParticleWeightUpdater {
    private final NetworkMap networkMap;
    private final NavFilterSettings navFilterSettings;

    public HeadingDependentUpdate(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        this.networkMap = networkMap;
        this.navFilterSettings = navFilterSettings;
    }

    @Override
    public void updateWeight(Particle particle, Step step) {
        Link link = particle.getNetPos().getLink();
        // A blocked link sets the weight to zero instead of scaling it, so the particle is ruled
        // out whatever weight it had.
        if (link.blocked && !navFilterSettings.allowBlockedLinks()) {
            particle.setWeight(0.0);
        } else {
            // The walking heading is the step heading plus the particle's own offset, and the link
            // heading is subtracted from it. The likelihood folds differences past π/2, so walking
            // against the link counts as walking along it: 170° scores like 10°. The result is
            // multiplied into the weight, so it adds to earlier updates and is floored at the
            // minimum likelihood.
            particle.multiplyWeight(HeadingUtil.likelihood(MathUtil.wrapAngle(HeadingUtil.computeHeading(step, networkMap, particle).getAngle() - link.getHeading(), Math.PI), navFilterSettings));
        }
    }
}
