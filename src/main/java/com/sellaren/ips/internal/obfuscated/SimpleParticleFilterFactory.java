/*
 * Builds filters like RadioLikelihoodFilterFactory, but with its own radio updater. When a radio
 * map loader exists, the updater weighs scans with a DefaultRadioLikelihoodComputer constructed
 * here directly. When there is no loader, it uses NoRadioUpdater. Construction fails when
 * reinitPrior is null.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A particle filter factory whose radio updater weighs scans with the default path-loss likelihood of its radio map.
 */
public final class SimpleParticleFilterFactory extends RadioLikelihoodFilterFactory {
    public SimpleParticleFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        // The super chain already checks networkMap, navFilterSettings and deviceConfiguration
        // before the checks below repeat them.
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration, reinitPrior);
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
        // Unlike its siblings, this factory requires a non-null reinitPrior at construction. That
        // value is later handed to the radio updater.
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
        // build() passes a null loader when the factory has no radio environment.
        if (radioMapLoader != null) {
            LoadedRadioNetMap radioNetMap = RadioNetMapFactory.create(radioMapLoader, deviceOs, navFilterSettings.getRadioMapSettings());
// Building the computer directly gives the same DefaultRadioLikelihoodComputer type that the
// inherited provider would create. The cast of reinitPrior to HeadingFilter throws for a prior of
// another type.
radioUpdater = new ParticleUpdater(particleSet, particleSetBuilder, new RadioNetworkMap(radioNetMap, particleSet), new RadioImpactComputer(new DefaultRadioLikelihoodComputer(radioNetMap, navFilterSettings)),
                    new BleOutlierRejection(), navFilterSettings, (HeadingFilter) reinitPrior, new CoordinateConverter());
        } else {
            radioUpdater = new NoRadioUpdater();
        }

        return radioUpdater;
    }
}
