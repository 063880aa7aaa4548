package com.sellaren.ips.internal.obfuscated;

/**
 * A particle filter factory whose radio updater is a {@link SimpleRadioUpdater}, which takes no radio likelihood computer.
 */
public final class SimpleParticleFilterFactory extends RadioLikelihoodFilterFactory {
    public SimpleParticleFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        // Unlike its siblings, this factory requires a non-null reinitPrior at construction. That
        // value is later handed to SimpleRadioUpdater.
        Intrinsics.checkParameterIsNotNull(reinitPrior, "reinitPrior");
    }

    @Override
    public RadioUpdater createRadioUpdater(RadioMapLoader radioMapLoader, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder,
                                           NavFilterSettings navFilterSettings, DeviceOs deviceOs, ReinitPrior reinitPrior) {
        Intrinsics.checkParameterIsNotNull(particleSet, "particleSet");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
        RadioUpdater radioUpdater;
        if (radioMapLoader != null) {
            MotionModel motionModel = MotionModels.INSTANCE.create(navFilterSettings);
            LoadedRadioNetMap radioNetMap = RadioNetMapFactory.create(radioMapLoader, deviceOs, navFilterSettings.getRadioMapSettings());
            // SimpleRadioUpdater takes no likelihood computer, so none is created for it.
            radioUpdater = new SimpleRadioUpdater(particleSet, particleSetBuilder, radioNetMap, new RadioObservationModel(), motionModel, navFilterSettings, reinitPrior,
                    radioMapLoader.getRadioMap());
        } else {
            // Without a radio environment there is no loader, and the filter gets no radio
            // updates.
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }
}
