package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Weighs the particles by the likelihood of each scan. The first scan, and any scan that no
 * particle explains, spreads the set anew over the radio map's positions in proportion to the
 * scan's likelihood there.
 */
public class DefaultRadioUpdater implements RadioUpdater {
    private static final double LOST_WEIGHT = 1.0E-12;
    private final ParticleSet particleSet;
    private final ParticleSetBuilder particleSetBuilder;
    private final LoadedRadioNetMap radioNetMap;
    private final MotionModel motionModel;
    private final NavFilterSettings settings;
    private final RadioLikelihoodComputer likelihoodComputer;
    private final List<NetPos> reinitPositions;
    private long lastScanTime = -1L;
    private boolean ready;

    public DefaultRadioUpdater(ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, LoadedRadioNetMap radioNetMap, RadioObservationModel observationModel, MotionModel motionModel,
                               NavFilterSettings settings, RadioLikelihoodComputer likelihoodComputer, ReinitPrior reinitPrior, RadioEnvironment radioMap) {
        this.particleSet = particleSet;
        this.particleSetBuilder = particleSetBuilder;
        this.radioNetMap = radioNetMap;
        this.motionModel = motionModel;
        this.settings = settings;
        this.likelihoodComputer = likelihoodComputer;
        List<NetPos> positions = new java.util.ArrayList<>();
        for (Particle particle : particleSet.getParticles()) {
            positions.add(particle.getNetPos());
        }
        this.reinitPositions = positions;
    }

    @Override
    public UpdateOutcome onScan(RadioScan radioScan) {
        return onRadioScan(radioScan, UpdaterState.ACTIVE);
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan, UpdaterState state) {
        int known = 0;
        for (String id : radioScan.getStrengths().keySet()) {
            if (radioNetMap.getBeacon(id) != null) {
                known++;
            }
        }
        if (known == 0) {
            return new UpdateOutcome(UpdateResult.NO_UPDATE_NO_RADIO, null);
        }
        if (known < settings.getMinRadios() || state == UpdaterState.SUSPENDED) {
            return new UpdateOutcome(UpdateResult.NO_UPDATE_FEW_RADIO, null);
        }
        if (lastScanTime >= 0L) {
            double seconds = new RadioTimeDiff(radioScan.getTimestamp() - lastScanTime).getTimeDiffInSeconds();
            for (Particle particle : particleSet.getParticles()) {
                motionModel.diffuse(particle, Math.max(seconds, 0.0), particleSet.getRandom());
            }
        }
        lastScanTime = radioScan.getTimestamp();
        for (Particle particle : particleSet.getParticles()) {
            particle.multiplyWeight(likelihoodComputer.likelihood(particle.getNetPos(), radioScan));
        }
        if (!ready || particleSet.normalize() < LOST_WEIGHT) {
            double[] weights = new double[reinitPositions.size()];
            for (int i = 0; i < weights.length; i++) {
                weights[i] = likelihoodComputer.likelihood(reinitPositions.get(i), radioScan);
            }
            particleSetBuilder.reinitialize(particleSet, reinitPositions, weights);
            ready = true;
            return new UpdateOutcome(UpdateResult.GLOBAL_REINIT, null);
        }
        particleSet.resample();
        return new UpdateOutcome(UpdateResult.STANDARD_UPDATE, null);
    }

    @Override
    public void onStateChanged(UpdaterState state) {
        if (state == UpdaterState.SUSPENDED) {
            lastScanTime = -1L;
        }
    }

    @Override
    public boolean getReady() {
        return ready;
    }
}
