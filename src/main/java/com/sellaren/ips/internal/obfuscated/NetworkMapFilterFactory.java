/*
 * Keeps everything inherited from RadioLikelihoodFilterFactory and DefaultParticleFilterFactory:
 * the default movement model, the pass-through smoother, the default pressure filter and a plain
 * ParticleFilter. It replaces only the radio updater, whose likelihood comes from a
 * NetworkMapLikelihoodComputer over the network map this factory was built with. Without a radio
 * map loader, it falls back to NoRadioUpdater like its siblings.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A particle filter factory whose radio updater uses a {@link NetworkMapLikelihoodComputer}
 * built from the network map.
 */

public final class NetworkMapFilterFactory extends RadioLikelihoodFilterFactory {
    /**
     * Kept here because the base class holds its own copy of the network map privately.
     */
    private final NetworkMap networkMap;

    public NetworkMapFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        // The superclass installs RadioLikelihoodComputerProvider.INSTANCE. The override below
        // never calls that provider, so it has no effect on filters built here.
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
            LoadedRadioNetMap radioNetMap = RadioNetMapFactory.create(radioMapLoader, deviceOs, navFilterSettings.getRadioMapSettings());
            // Each radio-enabled build gets a radio updater with a new
            // NetworkMapLikelihoodComputer over this factory's network map and the radio net map.
            NetworkMapLikelihoodComputer likelihoodComputer = new NetworkMapLikelihoodComputer(this.networkMap);
            likelihoodComputer.setRadioNetMap(radioNetMap);
            // Apart from the likelihood computer, the wiring matches the sibling factories. That
            // includes the cast of reinitPrior to HeadingFilter, which throws for a non-null prior
            // of another type.
            radioUpdater = new ParticleUpdater(particleSet, particleSetBuilder, new RadioNetworkMap(radioNetMap, particleSet), new RadioImpactComputer(likelihoodComputer),
                    new BleOutlierRejection(), navFilterSettings, (HeadingFilter) reinitPrior, new CoordinateConverter());
        } else {
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }
}
