package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

/**
 * Step length with noise of a fixed size in metres.
 */
public final class BasicStepModel implements StepModel {
    private final NavFilterSettings settings;

    public BasicStepModel(NavFilterSettings settings) {
        this.settings = settings;
    }

    @Override
    public double sampleLength(Step step, Random random) {
        return Math.max(0.0, step.getLength() + random.nextGaussian() * settings.getStepLengthNoise() * step.getLength());
    }
}
