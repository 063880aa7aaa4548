/*
 * Runs the radio measurement step of a particle filter. Each scan becomes a radio snapshot that
 * either reinitialises the particles from scratch or reweights and resamples the existing ones.
 * onRadioScan stores the snapshot and the outcome in two fields that onStateChanged reads
 * afterwards, so onStateChanged relies on a preceding onRadioScan. If that update was not applied,
 * onStateChanged still folds the snapshot into the weights through the resampler, and in every
 * case it then clears both fields.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParticleUpdater extends AbstractParticleUpdater {

    public static final Companion Companion = new Companion(null);

    /**
     * Snapshot from the latest scan; set in computeUpdate and cleared in onStateChanged.
     */
    private RadioSnapshot currentSnapshot;
    /**
     * Outcome of the latest scan. It is set right after currentSnapshot, so onStateChanged can
     * assume it is non-null whenever the snapshot is.
     */
    private UpdateResult lastUpdate;

    public ParticleUpdater(ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, RadioNetworkMap radioNetworkMap, RadioImpactComputer radioImpactComputer, BleOutlierRejection bleOutlierRejection, NavFilterSettings settings, HeadingFilter headingFilter, CoordinateConverter coordinateConverter) {
        // The resampler given to the base class is built here from the same network map and
        // settings.
        super(particleSet, particleSetBuilder, radioNetworkMap, radioImpactComputer, bleOutlierRejection, settings, new ParticleResamplerImpl(radioNetworkMap, settings), headingFilter, coordinateConverter);
        Intrinsics.checkNotNullParameter(particleSet, "particleSet");
        Intrinsics.checkNotNullParameter(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkNotNullParameter(radioNetworkMap, "radioNetworkMap");
        Intrinsics.checkNotNullParameter(radioImpactComputer, "radioImpactComputer");
        Intrinsics.checkNotNullParameter(bleOutlierRejection, "bleOutlierRejection");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(coordinateConverter, "coordinateConverter");
    }

    private UpdateResult computeUpdate(RadioScan radioScan) {
        currentSnapshot = getRadioNetworkMap().snapshot(radioScan);
        // With global reinit enabled, the time difference is not applied and the empty and
        // radio-count checks are skipped; the particles are built straight from the snapshot.
        if (getSettings().isGlobalReinitEnabled()) {
            RadioSnapshot snapshot = currentSnapshot;
            Intrinsics.checkNotNull(snapshot);
            ParticleSet particleSet1 = particlesFor(snapshot);
            RadioLikelihoodComputer likelihoodComputer = getLikelihoodComputer();
            RadioSnapshot snapshot1 = currentSnapshot;
            Intrinsics.checkNotNull(snapshot1);
            // Third argument left to its default value (mask 4)
            AbstractParticleUpdater.applyWeights$default(this, likelihoodComputer.weigh(snapshot1, particleSet1.getWeights(), 1.0), particleSet1.getWeights(), null, 4, null);
            return UpdateResult.GLOBAL_REINIT;
        }
        // The time difference is applied before the early returns, so particles move even when no
        // radio update follows.
        RadioTimeDiff timeDiff = radioTimeDiff(radioScan);
        getParticleSet().applyTimeDiff(timeDiff);
        RadioSnapshot snapshot = currentSnapshot;
        Intrinsics.checkNotNull(snapshot);
        if (snapshot.isEmpty()) {
            return UpdateResult.NO_UPDATE_NO_RADIO;
        }
        if (!hasEnoughRadios()) {
            return UpdateResult.NO_UPDATE_FEW_RADIO;
        }
        RadioLikelihoodComputer likelihoodComputer = getLikelihoodComputer();
        RadioSnapshot snapshot1 = currentSnapshot;
        Intrinsics.checkNotNull(snapshot1);
        // Reweighs from the current weights with factor 1.0. The result is adopted and resampled
        // only when isSpread holds; otherwise the current weights stay and a skip is recorded.
        ParticleWeights weights = likelihoodComputer.reweigh(snapshot1, getParticleSet().getWeights(), 1.0);
        if (weights.isSpread()) {
            getParticleSet().setWeights(weights.getWeights());
            getParticleSet().resample();
            getDiagnostics().recordUpdate();
            return UpdateResult.STANDARD_UPDATE;
        }
        getDiagnostics().recordSkip();
        return UpdateResult.NO_UPDATE;
    }

    @Override
    public UpdateOutcome onRadioScan(RadioScan radioScan, UpdaterState state) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        Intrinsics.checkNotNullParameter(state, "state");
        UpdateResult result = computeUpdate(radioScan);
        lastUpdate = result;
        Intrinsics.checkNotNull(result);
        // The 2 is a default-argument mask that leaves the second constructor argument at its
        // default; the null only fills its slot.
        return new UpdateOutcome(result, null, 2, null);
    }

    @Override
    public void onStateChanged(UpdaterState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (currentSnapshot != null) {
            UpdateResult last = lastUpdate;
            Intrinsics.checkNotNull(last);
            // Weights from a fresh particle set built from the saved snapshot are handed to the
            // resampler, together with the current particles and positions, a factor of 0.05 and
            // no prior.
            if (!last.isApplied()) {
                RadioSnapshot snapshot = currentSnapshot;
                Intrinsics.checkNotNull(snapshot);
                ParticleSet particleSet1 = particlesFor(snapshot);
                RadioLikelihoodComputer likelihoodComputer = getLikelihoodComputer();
                RadioSnapshot snapshot1 = currentSnapshot;
                Intrinsics.checkNotNull(snapshot1);
                ParticleWeights weights = likelihoodComputer.reweigh(snapshot1, particleSet1.getWeights(), 1.0);
                getParticleSet().setWeights(getResampler().resample(getParticleSet(), particleSet1.getWeights(), weights.getWeights(), getParticleSet().getPositions(), 0.05, new NoPrior()));
            }
        }
        // Clearing both fields means a second onStateChanged without a new scan does nothing.
        currentSnapshot = null;
        lastUpdate = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
