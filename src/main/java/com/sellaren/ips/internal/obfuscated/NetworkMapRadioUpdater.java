package com.sellaren.ips.internal.obfuscated;

/**
 * The radio updater of the proximity filter.
 */
public final class NetworkMapRadioUpdater extends DefaultRadioUpdater {
    public NetworkMapRadioUpdater(ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, LoadedRadioNetMap radioNetMap, RadioObservationModel observationModel, MotionModel motionModel,
                                  NavFilterSettings settings, NetworkMapLikelihoodComputer likelihoodComputer, ReinitPrior reinitPrior, RadioEnvironment radioMap) {
        super(particleSet, particleSetBuilder, radioNetMap, observationModel, motionModel, settings, likelihoodComputer, reinitPrior, radioMap);
        likelihoodComputer.setRadioNetMap(radioNetMap);
    }
}
