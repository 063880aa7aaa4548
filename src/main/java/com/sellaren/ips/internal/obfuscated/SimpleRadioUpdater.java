package com.sellaren.ips.internal.obfuscated;

/**
 * A radio updater with the default path-loss likelihood of its radio map.
 */
public final class SimpleRadioUpdater extends DefaultRadioUpdater {
    public SimpleRadioUpdater(ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, LoadedRadioNetMap radioNetMap, RadioObservationModel observationModel, MotionModel motionModel,
                              NavFilterSettings settings, ReinitPrior reinitPrior, RadioEnvironment radioMap) {
        super(particleSet, particleSetBuilder, radioNetMap, observationModel, motionModel, settings, new DefaultRadioLikelihoodComputer(radioNetMap, settings), reinitPrior, radioMap);
    }
}
