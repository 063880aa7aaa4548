/*
 * Function of two arguments that builds a new DefaultRadioLikelihoodComputer from a radio net map
 * and radio settings. DefaultParticleFilterFactory calls it when creating a radio updater, after
 * loading the radio net map.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates a {@link DefaultRadioLikelihoodComputer} for a radio net map and its settings.
 */
final class RadioLikelihoodComputerProvider extends Lambda<RadioLikelihoodComputer> implements Function2<RadioNetMap, RadioNavFilterSettings, RadioLikelihoodComputer> {
    /**
     * This shared instance is the provider that RadioLikelihoodFilterFactory passes to its
     * superclass.
     */
    public static final RadioLikelihoodComputerProvider INSTANCE = new RadioLikelihoodComputerProvider();

    public RadioLikelihoodComputerProvider() {
        // Declares the lambda's arity as two, matching Function2.
        super(2);
    }

    @Override
    public final RadioLikelihoodComputer invoke(RadioNetMap radioNetMap, RadioNavFilterSettings navFilterSettings) {
        Intrinsics.checkParameterIsNotNull(radioNetMap, "radioNetMap");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        return new DefaultRadioLikelihoodComputer(radioNetMap, navFilterSettings);
    }
}
