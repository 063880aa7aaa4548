/*
 * Fixes the radio likelihood provider of DefaultParticleFilterFactory to
 * RadioLikelihoodComputerProvider.INSTANCE. It inherits every other component and serves as the
 * base of NetworkMapFilterFactory and SimpleParticleFilterFactory.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * A particle filter factory whose radio updater uses a {@link DefaultRadioLikelihoodComputer}.
 */

public class RadioLikelihoodFilterFactory extends DefaultParticleFilterFactory {
    public RadioLikelihoodFilterFactory(
            NetworkMap networkMap,
            RadioEnvironment radioEnvironment,
            NavFilterSettings navFilterSettings,
            DeviceConfiguration deviceConfiguration,
            ReinitPrior reinitPrior) {
        // The provider is always the shared singleton; subclasses cannot choose a different one
        // through this constructor.
        super(networkMap, radioEnvironment, navFilterSettings, deviceConfiguration,
            RadioLikelihoodComputerProvider.INSTANCE, reinitPrior);
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceConfiguration, "deviceConfiguration");
    }
}
