/*
 * Estimates a signal level for each beacon as a chosen percentile of the values buffered for it.
 * addScans feeds scans into a BufferedMeasurementStore created for the tracked beacons. estimate
 * reads one beacon's values from that store, and estimateAll repeats this for every tracked
 * beacon.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.math.MathKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class PercentileRssiEstimator {

    public static final Companion Companion = new Companion(null);

    private final Set<BeaconIdentifier> trackedIds;
    private final double percentile;
    private final RssiStore store;

    public PercentileRssiEstimator(Set<? extends BeaconIdentifier> trackedIds, double percentile) {
        Intrinsics.checkNotNullParameter(trackedIds, "trackedIds");
        this.trackedIds = (Set<BeaconIdentifier>) trackedIds;
        this.percentile = percentile;
        store = new BufferedMeasurementStore(trackedIds, percentile);
    }

    public final Double estimate(BeaconIdentifier id, double quantile) {
        Intrinsics.checkNotNullParameter(id, "id");
        return Companion.percentile(store.measurementsFor(id), quantile);
    }

    /**
     * Beacons for which estimate returns null (no buffered values) are left out of the map rather
     * than mapped to null.
     */
    public final Map<BeaconIdentifier, Double> estimateAll(double quantile) {
        Iterable ids = trackedIds;
        Collection<Pair<BeaconIdentifier, Double>> collection = new ArrayList<>();
        for (BeaconIdentifier id : (Iterable<BeaconIdentifier>) ids) {
            Double value = estimate(id, quantile);
            Pair pair;
            if (value != null) {
                pair = TuplesKt.to(id, value.doubleValue());
            } else {
                pair = null;
            }
            if (pair != null) {
                collection.add(pair);
            }
        }
        return kotlin.collections.MapsKt.toMap(collection);
    }

    public final void addScans(List<? extends RadioReading> radioScan, double timeInSec) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        store.addScans(radioScan, timeInSec);
    }
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Picks a stored value instead of interpolating: the rank is quantile times the last
         * index, rounded to the nearest integer, into a sorted copy. With five values and quantile
         * 0.5 the rank is 2, the median; with 0.9 it is 3.6, rounded to 4, the maximum. A quantile
         * outside 0 to 1 throws even for an empty list, which otherwise gives null.
         */
        public final Double percentile(List<Double> values, double quantile) {
            Intrinsics.checkNotNullParameter(values, "values");
            if (quantile < 0.0 || quantile > 1.0) {
                throw new IllegalArgumentException("Percentile must be between 0.0 and 1.0");
            }
            if (values.isEmpty()) {
                return null;
            }
            int rank = MathKt.roundToInt(quantile * CollectionsKt.getLastIndex(values));
            return (Double) CollectionsKt.sorted((Iterable) values).get(rank);
        }
    }
}
