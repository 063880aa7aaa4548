package com.sellaren.ips.internal.obfuscated;

/**
 * A particle filter factory whose radio updater uses a {@link NetworkMapLikelihoodComputer}
 * built from the network map.
 */

public final class NetworkMapFilterFactory extends RadioLikelihoodFilterFactory {
    /**
     * Kept here because the base class field is private, and the radio updater below needs the map
     * for NetworkMapLikelihoodComputer.
     */
    private final NetworkMap networkMap;

    public NetworkMapFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        this.networkMap = networkMap;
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
            // Each radio-enabled build gets a NetworkMapRadioUpdater with a new
            // NetworkMapLikelihoodComputer over this factory's network map, in place of
            // DefaultRadioUpdater.
            radioUpdater = new NetworkMapRadioUpdater(particleSet, particleSetBuilder, radioNetMap, new RadioObservationModel(), motionModel, navFilterSettings, new NetworkMapLikelihoodComputer(this.networkMap), reinitPrior,
                    radioMapLoader.getRadioMap());
        } else {
            // Without a radio environment there is no loader, and the filter gets no radio
            // updates.
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }
}
