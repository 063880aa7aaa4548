/*
 * Builds the filter from the basic factory's parts and swaps only the pressure filter. A
 * BasicParticleFilterFactory is made with the same arguments given to super. The movement model,
 * the position smoother, the radio updater and the final assembly are each delegated to it, so
 * they match the basic filter. Only createPressureFilter differs: it returns a
 * ConfigurablePressureFilter with fixed parameters.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The development pressure filter: the basic filter's parts with an adaptive pressure filter.
 */
public final class PressureParticleFilterFactory extends ParticleFilterFactory<BasicParticleFilter> {
    /**
     * Built from this factory's own inputs, so every delegated part sees the same network, radio
     * environment, settings, device and prior.
     */
    private final BasicParticleFilterFactory basic;

    public PressureParticleFilterFactory(NetworkMap networkMap, RadioEnvironment radioEnvironment, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration, ReinitPrior reinitPrior) {
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
        this.basic = new BasicParticleFilterFactory(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
    }

    @Override
    public MovementModel createMovementModel(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        return basic.createMovementModel(networkMap, navFilterSettings);
    }

    @Override
    public PressureFilter createPressureFilter(NavFilterSettings navFilterSettings) {
        // The given settings are ignored: each filter from this factory gets the same literal
        // parameters.
        return new ConfigurablePressureFilter(new ConfigurablePressureFilter.Parameters(1.0, 1.0, 0.05, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 4088, null));
    }

    @Override
    public PositionSmoother createPositionSmoother(NetworkMap networkMap) {
        return basic.createPositionSmoother(networkMap);
    }

    @Override
    public RadioUpdater createRadioUpdater(RadioMapLoader radioMapLoader, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        return basic.createRadioUpdater(radioMapLoader, particleSet, particleSetBuilder, navFilterSettings, deviceOs, reinitPrior);
    }

    @Override
    public BasicParticleFilter assembleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap, NavFilterSettings navFilterSettings, StepDetector stepDetector,
                                              HeadingComputer headingComputer, PressureFilter pressureFilter, PositionSmoothingFilter positionSmoother, LocationUpdater locationUpdater,
                                              PointEstimator pointEstimator, HypothesesEstimator hypothesesEstimator, ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        // The pressure filter passed in goes into the basic filter unchanged. Nothing else in the
        // assembly differs from the basic one.
        return basic.createBasicFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter, positionSmoother,
                locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }
}
