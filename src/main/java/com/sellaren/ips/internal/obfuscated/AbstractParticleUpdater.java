package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/**
 * Base of the radio updaters over a particle set: the radio map seen at the particles, the
 * likelihood they are weighed with, the resampler and the time since the previous scan. The
 * updater is ready once a scan was applied.
 */
public abstract class AbstractParticleUpdater implements RadioUpdater {
    private final ParticleSet particleSet;
    private final ParticleSetBuilder particleSetBuilder;
    private final RadioNetworkMap radioNetworkMap;
    private final RadioImpactComputer radioImpactComputer;
    private final NavFilterSettings settings;
    private final ParticleResamplerImpl resampler;
    private final HeadingFilter headingFilter;
    private final UpdaterDiagnostics diagnostics = new UpdaterDiagnostics();
    private final List<NetPos> seedPositions;
    private RadioScan lastScan;
    private boolean ready;

    public AbstractParticleUpdater(ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, RadioNetworkMap radioNetworkMap, RadioImpactComputer radioImpactComputer,
                                   BleOutlierRejection bleOutlierRejection, NavFilterSettings settings, ParticleResamplerImpl resampler, HeadingFilter headingFilter,
                                   CoordinateConverter coordinateConverter) {
        this.particleSet = particleSet;
        this.particleSetBuilder = particleSetBuilder;
        this.radioNetworkMap = radioNetworkMap;
        this.radioImpactComputer = radioImpactComputer;
        this.settings = settings;
        this.resampler = resampler;
        this.headingFilter = headingFilter;
        this.seedPositions = particleSet.getPositions();
    }

    @Override
    public UpdateOutcome onScan(RadioScan radioScan) {
        UpdateOutcome outcome = onRadioScan(radioScan, UpdaterState.ACTIVE);
        ready |= outcome.getResult().isApplied();
        return outcome;
    }

    @Override
    public boolean getReady() {
        return ready;
    }

    /**
     * Spreads the particles anew over the filter's seed positions, drawn by the snapshot's
     * likelihood there times the reinit prior, and returns them.
     */
    protected ParticleSet particlesFor(RadioSnapshot snapshot) {
        double[] prior = headingFilter == null ? null : headingFilter.weightsFor(System.currentTimeMillis() * 0.001, seedPositions);
        double[] weights = new double[seedPositions.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = (prior == null ? 1.0 : prior[i]) * getLikelihoodComputer().likelihood(seedPositions.get(i), snapshot.getScan());
        }
        particleSetBuilder.reinitialize(particleSet, seedPositions, weights);
        return particleSet;
    }

    /**
     * Puts the weights on the set (the updater's own when null) and resamples it.
     */
    public void applyWeights(ParticleWeights weights, double[] priorWeights, ParticleSet target) {
        ParticleSet set = target == null ? particleSet : target;
        set.setWeights(weights.getWeights());
        set.normalize();
        set.resample();
    }

    public static void applyWeights$default(AbstractParticleUpdater updater, ParticleWeights weights, double[] priorWeights, ParticleSet target, int mask, Object marker) {
        updater.applyWeights(weights, priorWeights, (mask & 4) != 0 ? null : target);
    }

    /**
     * The time since the previous scan passed here (none before the first).
     */
    protected RadioTimeDiff radioTimeDiff(RadioScan radioScan) {
        RadioTimeDiff timeDiff = new RadioTimeDiff(lastScan == null ? 0L : radioScan.getTimestamp() - lastScan.getTimestamp());
        lastScan = radioScan;
        return timeDiff;
    }

    /**
     * Whether the last scan passed to radioTimeDiff heard as many of the map's radios as the
     * settings require.
     */
    protected boolean hasEnoughRadios() {
        return lastScan != null && radioNetworkMap.snapshot(lastScan).getRadioCount() >= settings.getMinRadios();
    }

    public ParticleSet getParticleSet() {
        return particleSet;
    }

    public RadioNetworkMap getRadioNetworkMap() {
        return radioNetworkMap;
    }

    public NavFilterSettings getSettings() {
        return settings;
    }

    public RadioLikelihoodComputer getLikelihoodComputer() {
        return radioImpactComputer.getLikelihoodComputer();
    }

    public UpdaterDiagnostics getDiagnostics() {
        return diagnostics;
    }

    public ParticleResamplerImpl getResampler() {
        return resampler;
    }
}
