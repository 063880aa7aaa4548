package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * A particle filter factory whose radio updater uses the radio likelihood computer from the given provider.
 */
public class DefaultParticleFilterFactory extends ParticleFilterFactory<ParticleFilter> {
    private final Function2<RadioNetMap, RadioNavFilterSettings, RadioLikelihoodComputer> radioLikelihoodComputerProvider;

    public DefaultParticleFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            Function2<? super RadioNetMap, ? super RadioNavFilterSettings, ? extends RadioLikelihoodComputer> radioLikelihoodComputerProvider,
            ReinitPrior reinitPrior) {
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);

        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        Intrinsics.checkParameterIsNotNull(radioLikelihoodComputerProvider, "radioLikelihoodComputerProvider");
        // The unchecked cast drops the wildcards. The field is private and is only invoked, so the
        // narrower type never reaches callers.
        this.radioLikelihoodComputerProvider = (Function2<RadioNetMap, RadioNavFilterSettings, RadioLikelihoodComputer>) radioLikelihoodComputerProvider;
    }

    /**
     * Creates the default movement model with the heading estimator selected by the settings.
     *
     * @param networkMap the building map to propagate particles on.
     * @param navFilterSettings the settings object configuring the filter.
     * @return the default MovementModel
     */
    @Override
    public MovementModel createMovementModel(NetworkMap networkMap, NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        DefaultStepModel stepModel = new DefaultStepModel(navFilterSettings);
        // Each call creates a new step model and a new heading estimator, chosen by the settings'
        // estimator type.
        return new DefaultMovementModel(networkMap, navFilterSettings, stepModel, createHeadingEstimator(navFilterSettings));
    }

    /**
     * @param navFilterSettings the settings object configuring the filter.
     * @return the pressure filter with all parameters at their defaults.
     */
    @Override
    public PressureFilter createPressureFilter(NavFilterSettings navFilterSettings) {
        // Apart from the null check, no value from the settings is used.
        return createDefaultPressureFilter(navFilterSettings);
    }

    /**
     * @param networkMap the building map.
     * @return a position smoother that is not configured from the network map.
     */
    @Override
    public PositionSmoother createPositionSmoother(NetworkMap networkMap) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        // The map is only null-checked and is never given to the smoother.
        return new PassThroughPositionSmoother();
    }

    /**
     * Creates a radio updater using the provided radio likelihood computer, or one without radio
     * when there is no radio map loader.
     *
     * @param radioMapLoader the radio map loader, or null when there is no radio environment.
     * @param particleSet the particle set of the filter.
     * @param particleSetBuilder the builder of the particle set.
     * @param navFilterSettings the settings object configuring the filter.
     * @param deviceOs the OS of the device.
     * @param reinitPrior the prior used on reinitialization.
     * @return the radio updater
     */
    @Override
    public RadioUpdater createRadioUpdater(
            RadioMapLoader radioMapLoader,
            ParticleSet particleSet,
            ParticleSetBuilder particleSetBuilder,
            NavFilterSettings navFilterSettings,
            DeviceOs deviceOs,
            ReinitPrior reinitPrior) {
        Intrinsics.checkParameterIsNotNull(particleSet, "particleSet");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");

        RadioUpdater radioUpdater;
        // A null loader means there was no radio environment. The filter then gets a
        // NoRadioUpdater, and the provider is not called.
        if (radioMapLoader != null) {
            LoadedRadioNetMap radioNetMap = RadioNetMapFactory.create(radioMapLoader, deviceOs, navFilterSettings.getRadioMapSettings());
            // The provider is called once per radio-enabled build, with the loaded radio net map
            // and the settings.
            RadioLikelihoodComputer radioLikelihoodComputer = radioLikelihoodComputerProvider.invoke(radioNetMap, navFilterSettings);
            radioUpdater = new ParticleUpdater(particleSet, particleSetBuilder, new RadioNetworkMap(radioNetMap, particleSet), new RadioImpactComputer(radioLikelihoodComputer),
                    new BleOutlierRejection(), navFilterSettings, (HeadingFilter) reinitPrior, new CoordinateConverter());
        } else {
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }

    /**
     * Creates the default particle filter from the supplied components.
     *
     * @return a particle filter.
     */
    @Override
    public ParticleFilter assembleFilter(
            ParticleSet particleSet,
            RadioUpdater radioUpdater,
            NetworkMap networkMap,
            NavFilterSettings navFilterSettings,
            StepDetector stepDetector,
            HeadingComputer headingComputer,
            PressureFilter pressureFilter,
            PositionSmoothingFilter positionSmoother,
            LocationUpdater locationUpdater,
            PointEstimator pointEstimator,
            HypothesesEstimator hypothesesEstimator,
            ParticleSetBuilder particleSetBuilder,
            ReinitPrior reinitPrior) {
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
        // reinitPrior is passed on without a check and may be null.
        return new ParticleFilter(particleSet, radioUpdater, networkMap, navFilterSettings, stepDetector, headingComputer, pressureFilter, positionSmoother,
                locationUpdater, pointEstimator, hypothesesEstimator, particleSetBuilder, reinitPrior);
    }

    /**
     * Creates a pressure filter whose twelve parameters all take their default values (mask 4095).
     */
    public ConfigurablePressureFilter createDefaultPressureFilter(NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        // 4095 = 2^12 − 1, which sets one bit for each of the twelve parameters, so the zeros
        // passed here are placeholders for the defaults.
        ConfigurablePressureFilter.Parameters builder = new ConfigurablePressureFilter.Parameters(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 4095, null);
        return new ConfigurablePressureFilter(builder);
    }
}
