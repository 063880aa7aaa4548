package com.sellaren.ips.internal.obfuscated;

/**
 * The builder used with HeadingComputer2: when the weights are lost it starts over on the whole
 * network rather than on the filter's seed positions.
 */
public final class ParticleSetBuilder2 extends DefaultParticleSetBuilder {
    private final NetworkMap networkMap;

    public ParticleSetBuilder2(NavFilterSettings settings, MovementModel movementModel, ParticleWeightUpdater weightUpdater, PositionSmoother positionSmoother, NetworkMap networkMap) {
        super(settings, movementModel, weightUpdater, positionSmoother);
        this.networkMap = networkMap;
    }

    @Override
    protected void onWeightsLost(ParticleSet particleSet) {
        reinitialize(particleSet, networkMap.getNetPositions(), null);
    }
}
