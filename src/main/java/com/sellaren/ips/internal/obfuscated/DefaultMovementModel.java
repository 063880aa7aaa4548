package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

/**
 * Moves a particle by a sampled step length, in the step's heading plus the particle's bias and
 * some noise, along the network as the heading simulator decides.
 */
public class DefaultMovementModel implements MovementModel {
    private final NavFilterSettings settings;
    private final StepModel stepModel;
    private final HeadingSimulator headingSimulator;

    public DefaultMovementModel(NetworkMap networkMap, NavFilterSettings settings, StepModel stepModel, HeadingSimulator headingSimulator) {
        this.settings = settings;
        this.stepModel = stepModel;
        this.headingSimulator = headingSimulator;
    }

    @Override
    public void move(Particle particle, Step step, Random random) {
        double heading = step.getHeading() + particle.getHeadingOffset() + random.nextGaussian() * settings.getHeadingNoise();
        headingSimulator.move(particle, stepModel.sampleLength(step, random), heading, random);
    }
}
