/*
 * Supplies the basic component variants to the shared build sequence in
 * ParticleFilterFactory.build(). That sequence calls createMovementModel, createPositionSmoother,
 * createRadioUpdater, createPressureFilter and finally assembleFilter. This factory answers with a
 * BasicMovementModel over a BasicStepModel, a pressure filter with mostly fixed parameters, a
 * four-stage smoother over the network map, and a BasicParticleFilter. The radio updater depends
 * on whether build() had a radio environment: with one, scans are weighed by a
 * DefaultRadioLikelihoodComputer; without one, a NoRadioUpdater is used.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A particle filter factory building {@link BasicParticleFilter}s with the basic movement model,
 * a parameterized pressure filter and a position smoother working on the network map.
 */
public final class BasicParticleFilterFactory extends ParticleFilterFactory {
    /**
     * Only networkMap, navFilterSettings and deviceConfiguration are required, and the base
     * constructor checks the same three first. A null radioEnvironment makes build() pass a null
     * loader to createRadioUpdater.
     */
    public BasicParticleFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
    }

    @Override
    public MovementModel createMovementModel(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // Each call builds a fresh step model. The heading estimator comes from the base class,
        // which switches on the settings' heading estimator type and falls back to
        // HeadingDependentSim.
        BasicStepModel stepModel = new BasicStepModel(navFilterSettings);
        return new BasicMovementModel(networkMap, navFilterSettings, stepModel, createHeadingEstimator(navFilterSettings));
    }

    @Override
    public PressureFilter createPressureFilter(NavFilterSettings navFilterSettings) {
        // The settings argument is only null-checked, and none of its values feed the parameters.
        // A new filter is built on every call. Nine of the twelve values are set explicitly here,
        // unlike createDefaultPressureFilter in DefaultParticleFilterFactory, which leaves all of
        // them at their defaults.
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // mask 3074 leaves the second, eleventh and twelfth parameter at their defaults
        ConfigurablePressureFilter.Parameters builder = new ConfigurablePressureFilter.Parameters(1.0, 0.0, 0.05, 0.001, 1.0E-8, 1.0E-5, 1.0, 0.02, 0.03, 0.02, 0.0, 0.0, 3074, null);
        return new ConfigurablePressureFilter(builder);
    }

    @Override
    public PositionSmoother createPositionSmoother(NetworkMap networkMap) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        // The four stages each take three doubles and a flag; the third stage is the only one
        // built with the flag false.
        SmoothingStage firstStage = new SmoothingStage(1.0, 0.75, 0.2, true);
        SmoothingStage secondStage = new SmoothingStage(1.0, 1.0, 0.75, true);
        SmoothingStage thirdStage = new SmoothingStage(0.75, 1.0, 0.75, false);
        SmoothingStage fourthStage = new SmoothingStage(0.9, 1.0, 1.0, true);
        SmoothingConfig smoothingConfig = new SmoothingConfig(firstStage, secondStage, thirdStage, fourthStage, 1.0);
        // build() hands this smoother to the particle set builder. assembleFilter receives a
        // separate PositionSmoothingFilter built from the settings.
        return new NetworkPositionSmoother(networkMap, smoothingConfig);
    }

    @Override
    public RadioUpdater createRadioUpdater(RadioMapLoader radioMapLoader, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder,
                                           NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics.checkParameterIsNotNull(particleSet, "particleSet");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");

        RadioUpdater radioUpdater;
        // The loader is null exactly when the factory was built without a radio environment.
        if (radioMapLoader != null) {
            LoadedRadioNetMap radioNetMap = RadioNetMapFactory.create(radioMapLoader, deviceOs, navFilterSettings.getRadioMapSettings());
            // reinitPrior is cast to HeadingFilter. A non-null prior of another type therefore
            // throws ClassCastException here, while a null prior passes the cast.
            radioUpdater = new ParticleUpdater(particleSet, particleSetBuilder, new RadioNetworkMap(radioNetMap, particleSet), new RadioImpactComputer(new DefaultRadioLikelihoodComputer(radioNetMap, navFilterSettings)),
                    new BleOutlierRejection(), navFilterSettings, (HeadingFilter) reinitPrior, new CoordinateConverter());
        } else {
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }

    @Override
    public ParticleFilter assembleFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap,
                                         NavFilterSettings navFilterSettings, StepDetector stepDetector,
                                         HeadingComputer headingComputer, PressureFilter pressureFilter,
                                         PositionSmoothingFilter positionSmoother, LocationUpdater locationUpdater,
                                         PointEstimator pointEstimator, HypothesesEstimator hypothesesEstimator,
                                         ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        // Delegating here lets the base class's build() return a BasicParticleFilter through the
        // generic assembleFilter path.
        return createBasicFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter, positionSmoother,
                locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }

    /**
     * Callers holding this factory can get the BasicParticleFilter type directly. Every argument
     * except reinitPrior must be non-null. A null stepDetector is reported under the name
     * "stepDetect".
     */
    public BasicParticleFilter createBasicFilter(ParticleSet particleSet, RadioUpdater radioUpdater, NetworkMap networkMap,
                                                 NavFilterSettings navFilterSettings, StepDetector stepDetector,
                                                 HeadingComputer headingComputer, PressureFilter pressureFilter,
                                                 PositionSmoothingFilter positionSmoother, LocationUpdater locationUpdater,
                                                 PointEstimator pointEstimator, HypothesesEstimator hypothesesEstimator,
                                                 ParticleSetBuilder particleSetBuilder, ReinitPrior reinitPrior) {
        Intrinsics.checkParameterIsNotNull(particleSet, "particleSet");
        Intrinsics.checkParameterIsNotNull(radioUpdater, "radioUpdater");
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(stepDetector, "stepDetect");
        Intrinsics.checkParameterIsNotNull(headingComputer, "headingComputer");
        Intrinsics.checkParameterIsNotNull(pressureFilter, "pressureFilter");
        Intrinsics.checkParameterIsNotNull(positionSmoother, "positionSmoother");
        Intrinsics.checkParameterIsNotNull(locationUpdater, "locationUpdater");
        Intrinsics.checkParameterIsNotNull(pointEstimator, "pointEstimator");
        Intrinsics.checkParameterIsNotNull(hypothesesEstimator, "hypothesesEstimator");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        return new BasicParticleFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter,
                positionSmoother, locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }
}
