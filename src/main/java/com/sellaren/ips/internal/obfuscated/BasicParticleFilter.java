/*
 * Adds nothing to ParticleFilter: all thirteen collaborators go straight to the superclass, in the
 * same order.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The particle filter under the pressure nav filters.
 */
public final class BasicParticleFilter extends ParticleFilter {
    /**
     * Every behaviour, including how the pressure filter and reinit prior are used, comes from
     * ParticleFilter.
     */
    public BasicParticleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetector,
                               HeadingComputer headingComputer, PressureFilter pressureFilter, PositionSmoothingFilter positionSmoother, LocationUpdater locationUpdater,
                               PointEstimator pointEstimator, HypothesesEstimator hypothesesEstimator, ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        super(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter, positionSmoother, locationUpdater,
                pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }
}
