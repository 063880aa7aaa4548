/*
 * Creates and advances the particle set. build seeds a new set on the given positions and
 * remembers them. propagate moves, reweights and smooths every particle for a step, then
 * normalizes the weights. When all weight is gone it reseeds on the remembered positions; when the
 * effective size drops below the threshold share it resamples. reinitialize keeps the set's size
 * and random source.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Moves every particle with the movement model, weighs it with the weight updater, smooths the
 * set and resamples when the weights have degenerated.
 */
public class DefaultParticleSetBuilder implements ParticleSetBuilder {
    private final NavFilterSettings settings;
    private final MovementModel movementModel;
    private final ParticleWeightUpdater weightUpdater;
    private final PositionSmoother positionSmoother;
    /**
     * This initializer serves reinitialize; build uses the one passed to it.
     */
    private final ParticleInitializer initializer = new ParticleInitializer();
    /**
     * Set by build and read by onWeightsLost.
     */
    private List<NetPos> seedPositions = new ArrayList<>();

    public DefaultParticleSetBuilder(NavFilterSettings settings, MovementModel movementModel, ParticleWeightUpdater weightUpdater, PositionSmoother positionSmoother) {
        this.settings = settings;
        this.movementModel = movementModel;
        this.weightUpdater = weightUpdater;
        this.positionSmoother = positionSmoother;
    }

    @Override
    public ParticleSet build(List<NetPos> positions, int count, ParticleInitializer initializer) {
        seedPositions = positions;
        // One Random is shared by initialization and the set, so later moves and resampling draw
        // from the same source.
        Random random = new Random();
        return new ParticleSet(new ArrayList<>(initializer.initialize(positions, null, count, random)), random, MotionModels.INSTANCE.create(settings));
    }

    @Override
    public void reinitialize(ParticleSet particleSet, List<NetPos> positions, double[] weights) {
        particleSet.replace(initializer.initialize(positions, weights, particleSet.getParticles().size(), particleSet.getRandom()));
    }

    @Override
    public void propagate(ParticleSet particleSet, Step step) {
        for (Particle particle : particleSet.getParticles()) {
            movementModel.move(particle, step, particleSet.getRandom());
            weightUpdater.updateWeight(particle, step);
            positionSmoother.smooth(particle);
        }
        // A non-positive result from normalize is treated as all weight lost, which leads to a
        // reseed instead of a resample.
        if (particleSet.normalize() <= 0.0) {
            onWeightsLost(particleSet);
        } else if (particleSet.effectiveSize() < settings.getResampleThreshold() * particleSet.getParticles().size()) {
            particleSet.resample();
        }
    }

    /**
     * No particle fits the step: start over uniformly on the seed positions.
     */
    protected void onWeightsLost(ParticleSet particleSet) {
        reinitialize(particleSet, seedPositions, null);
    }
}
