package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A particle filter factory for a given implementation of the radio updater and the filter itself.
 *
 * @param <T> the specific type of particle filter to be constructed.
 */
public abstract class ParticleFilterFactory<T extends ParticleFilter> {
    private final NetworkMap networkMap;
    private final RadioEnvironment radioEnvironment;
    private final NavFilterSettings navFilterSettings;
    private final DeviceConfiguration deviceConfiguration;
    private final ReinitPrior reinitPrior;

    /**
     * radioEnvironment and reinitPrior are not checked and may be null. A null radioEnvironment
     * makes build run without a radio map loader.
     */
    public ParticleFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        this.networkMap = networkMap;
        this.radioEnvironment = radioEnvironment;
        this.navFilterSettings = navFilterSettings;
        this.deviceConfiguration = deviceConfiguration;
        this.reinitPrior = reinitPrior;
    }

    /**
     * Creates the model that propagates particles on the network map.
     *
     * @param networkMap the building map to propagate particles on.
     * @param navFilterSettings the settings object configuring the filter.
     * @return a movement model.
     */
    public abstract MovementModel createMovementModel(NetworkMap networkMap, NavFilterSettings navFilterSettings);

    /**
     * Creates the filter for pressure measurements.
     *
     * @param navFilterSettings the settings object configuring the filter.
     * @return a pressure filter.
     */
    public abstract PressureFilter createPressureFilter(NavFilterSettings navFilterSettings);

    /**
     * Creates the position smoother used by the particle set builder.
     *
     * @param networkMap the building map.
     * @return a position smoother.
     */
    public abstract PositionSmoother createPositionSmoother(NetworkMap networkMap);

    /**
     * Creates the radio updater of the filter.
     *
     * @param radioMapLoader the radio map loader, or null when there is no radio environment.
     * @param particleSet the particle set of the filter.
     * @param particleSetBuilder the builder of the particle set.
     * @param navFilterSettings the settings object configuring the filter.
     * @param deviceOs the OS of the device.
     * @param reinitPrior the prior used on reinitialization.
     * @return a radio updater.
     */
    public abstract RadioUpdater createRadioUpdater(
            RadioMapLoader radioMapLoader,
            ParticleSet particleSet,
            ParticleSetBuilder particleSetBuilder,
            NavFilterSettings navFilterSettings,
            DeviceOs deviceOs,
            ReinitPrior reinitPrior);

    /**
     * Creates the particle filter using the supplied components.
     *
     * @return a particle filter.
     */
    public abstract T assembleFilter(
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
            ReinitPrior reinitPrior);

    /**
     * Builds all components and assembles the particle filter from them. The heading computer and the
     * particle set builder depend on the network map, the settings and the device configuration.
     *
     * @return the particle filter.
     */
    public final T build() {
        // Stays null without a radio environment. createRadioUpdater then receives null, and the
        // factories here answer with a NoRadioUpdater.
        RadioMapLoader radioMapLoader = null;
        if (radioEnvironment != null) {
            RadioEnvironment radioEnvironment = this.radioEnvironment;
            radioMapLoader = new RadioMapLoaderImpl(networkMap, radioEnvironment);
        }

        // The movement model and the weight updater must exist before the particle set builder,
        // which takes both of them.
        MovementModel movementModel = createMovementModel(networkMap, navFilterSettings);

        ParticleWeightUpdater weightUpdater = createWeightUpdater(navFilterSettings);
        PositionSmoother positionSmoother = createPositionSmoother(networkMap);
        HeadingComputer headingComputer;
        ParticleSetBuilder particleSetBuilder;
        // A calibration map takes precedence: it always gets the calibration heading computer and
        // the default builder, whatever the HeadingComputer2 setting says.
        if (networkMap.isCalibrationMap()) {
            headingComputer = new HeadingComputerForCalibration(navFilterSettings);
            particleSetBuilder = new DefaultParticleSetBuilder(navFilterSettings, movementModel, weightUpdater, positionSmoother);
        } else if (navFilterSettings.useHeadingComputer2() && deviceConfiguration.supportsHeadingComputer2()) {
            headingComputer = new HeadingComputer2(navFilterSettings);
            particleSetBuilder = new ParticleSetBuilder2(navFilterSettings, movementModel, weightUpdater, positionSmoother, networkMap);
        } else {
            headingComputer = new DefaultHeadingComputer();
            particleSetBuilder = new DefaultParticleSetBuilder(navFilterSettings, movementModel, weightUpdater, positionSmoother);
        }

        List<NetPos> netPositions;
        // The assignment happens inside the condition, so the empty branch keeps the loader's
        // positions. Network map positions are used when there is no loader or the loader returns
        // null.
        if (radioMapLoader != null && (netPositions = radioMapLoader.getNetPositions()) != null) {
        } else {
            netPositions = networkMap.getNetPositions();
        }

        // The particle set must be built before the estimators, the radio updater and the location
        // updater, because each of them takes it.
        ParticleSet particleSet = particleSetBuilder.build(netPositions, navFilterSettings.getParticleCount(), new ParticleInitializer());
        DefaultPointEstimator pointEstimator = new DefaultPointEstimator(particleSet, networkMap);
        DefaultHypothesesEstimator hypothesesEstimator = new DefaultHypothesesEstimator(particleSet, networkMap);
        RadioUpdater radioUpdater = createRadioUpdater(radioMapLoader, particleSet, particleSetBuilder, navFilterSettings, deviceConfiguration.getDeviceOs(), reinitPrior);

        StepDetector stepDetector = new DefaultStepDetector(navFilterSettings);
        PositionSmoothingFilter positionSmoothingFilter = new PositionSmoothingFilter(navFilterSettings);
        LocationUpdater locationUpdater = new DefaultLocationUpdater(particleSet, networkMap, particleSetBuilder, navFilterSettings);

        // The pressure filter is the only component created at the assembly call rather than
        // beforehand.
        return assembleFilter(
                particleSet,
                radioUpdater,
                networkMap,
                navFilterSettings,
                stepDetector,
                headingComputer,
                createPressureFilter(navFilterSettings),
                positionSmoothingFilter,
                locationUpdater,
                pointEstimator,
                hypothesesEstimator,
                particleSetBuilder,
                reinitPrior);
    }

    /**
     * Builds the HeadingEstimator as defined by the config object.
     *
     * @param navFilterSettings the settings object configuring the filter.
     * @return the heading estimator.
     */
    public final HeadingSimulator createHeadingEstimator(NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "para");
        HeadingEstimatorType headingEstimatorType = navFilterSettings.getHeadingEstimatorType();

        HeadingSimulator headingEstimator;
        // A null estimator type throws NullPointerException at the switch, and an unlisted
        // constant falls back to HeadingDependentSim. The estimator always uses the factory's own
        // network map, not one passed in.
        switch(headingEstimatorType) {
            case HEADING_DEPENDENT_SIM:
                headingEstimator = new HeadingDependentSim(networkMap, navFilterSettings);
                break;
            case HEADING_AND_JUMP_DEPENDENT_SIM:
                headingEstimator = new HeadingAndJumpDependentSim(networkMap, navFilterSettings);
                break;
            case HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS:
                headingEstimator = new HeadingAndJumpDependentSimStickToDeadEnds(networkMap, navFilterSettings);
                break;
            default:
                headingEstimator = new HeadingDependentSim(networkMap, navFilterSettings);
                break;
        }

        return headingEstimator;
    }

    /**
     * Builds the particle weight updater selected by the heading update type of the settings.
     *
     * @param navFilterSettings configuration parameters for particle filter
     * @return the heading dependent particle weight computation
     */
    public final ParticleWeightUpdater createWeightUpdater(NavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "para");
        HeadingUpdateType weightType = navFilterSettings.getHeadingUpdateType();

        ParticleWeightUpdater weightUpdater;
        // A null update type throws NullPointerException at the switch, and an unlisted constant
        // gets HeadingAndDistanceUpdate. Every updater uses the factory's own network map.
        switch(weightType) {
            case HEADING_AND_DISTANCE_DEPENDENT_UPDATE:
                weightUpdater = new HeadingAndDistanceUpdate(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE:
                weightUpdater = new HeadingDependentUpdate(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END:
                weightUpdater = new SoftDeadEndHeadingUpdate(networkMap, navFilterSettings);
                break;
            case HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE:
                weightUpdater = new LinkTypeHeadingUpdate(networkMap, navFilterSettings);
                break;
            case IGNORE_HEADING_UPDATE:
                weightUpdater = new IgnoreHeadingUpdate(networkMap, navFilterSettings);
                break;
            default:
                weightUpdater = new HeadingAndDistanceUpdate(networkMap, navFilterSettings);
                break;
        }

        return weightUpdater;
    }
}
