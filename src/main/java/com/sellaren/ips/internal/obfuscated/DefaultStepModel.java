/*
 * Samples a step length as the measured length times one plus Gaussian noise scaled by the
 * step-length noise, clamped at zero. Example: length 0.7, noise 0.1 and a draw of 1.0 give 0.77.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Random;

/**
 * Step length with noise in proportion to the step.
 */
public final class DefaultStepModel implements StepModel {
    private final NavFilterSettings settings;

    public DefaultStepModel(NavFilterSettings settings) {
        this.settings = settings;
    }

    @Override
    public double sampleLength(Step step, Random random) {
        return Math.max(0.0, step.getLength() * (1.0 + random.nextGaussian() * settings.getStepLengthNoise()));
    }
}
