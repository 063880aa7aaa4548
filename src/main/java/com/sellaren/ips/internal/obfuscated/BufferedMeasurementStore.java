/*
 * Keeps a history of timestamped signal values for each tracked beacon and returns those values as
 * plain lists. addScans turns a list of readings into a beacon-to-strength map and passes it to
 * addValues. addValues appends one BufferedMeasurement for each tracked beacon in the scan, then
 * trims every beacon's history to the time window ending at the scan time. measurementsFor reads
 * the same history map, so values only age out when a newer scan is added.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BufferedMeasurementStore implements RssiStore {

    /**
     * Beacons whose readings are kept; addValues drops readings for any other beacon.
     */
    private final Set<BeaconIdentifier> trackedIds;
    /**
     * Length of the retention window, in the same seconds unit as the scan times passed to
     * addValues.
     */
    private final double windowSec;
    /**
     * Measurement lists per beacon, in arrival order; a list is created on first use and stays in
     * the map even after eviction empties it.
     */
    private final Map<BeaconIdentifier, List<BufferedMeasurement>> history;

    public BufferedMeasurementStore(Set<? extends BeaconIdentifier> trackedIds, double windowSec) {
        Intrinsics.checkNotNullParameter(trackedIds, "trackedIds");
        this.trackedIds = (Set<BeaconIdentifier>) trackedIds;
        this.windowSec = windowSec;
        history = new LinkedHashMap<>();
    }

    /**
     * Removes from each beacon's list the measurements older than nowSec minus windowSec. They are
     * collected first and removed with removeAll afterwards, so the list is not changed while it
     * is being iterated.
     */
    private void evict(double nowSec) {
        for (Map.Entry<BeaconIdentifier, List<BufferedMeasurement>> entry : history.entrySet()) {
            List<BufferedMeasurement> value = entry.getValue();
            Collection collection = new ArrayList<>();
            Iterator<BufferedMeasurement> iterator = value.iterator();
            while (iterator.hasNext()) {
                Object measurement;
                Object measurement1 = measurement = iterator.next();
                // The strict comparison keeps the boundary: with windowSec 10 and nowSec 100, a
                // measurement at 90 stays and one at 89.9 is dropped.
                if ((((BufferedMeasurement) measurement).getTimeInSec1970() < nowSec - windowSec ? 1 : 0) != 0) {
                    collection.add(measurement1);
                }
            }
            value.removeAll(collection);
        }
    }

    /**
     * Returns the beacon's rssi values in the order they were added, or an empty list if no value
     * was ever stored for it.
     */
    @Override
    public List<Double> measurementsFor(BeaconIdentifier id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterable iterable = (List<BufferedMeasurement>) history.get(id);
        List list;
        if (iterable != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (BufferedMeasurement measurement : (Iterable<BufferedMeasurement>) iterable) {
                list.add(measurement.getRssi());
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    @Override
    public void addScans(List<? extends RadioReading> radioScan, double timeInSec) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // Sizes the map for the number of readings in the scan, with a floor of 16.
        int capacity = RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) radioScan, 10)), 16);
        Map map = new LinkedHashMap<>(capacity);
        Iterator<? extends RadioReading> iterator = radioScan.iterator();
        while (iterator.hasNext()) {
            RadioReading radioReading = (RadioReading) iterator.next();
            // If a scan holds two readings for the same beacon, the later one replaces the earlier
            // in the map, so only one value per beacon reaches addValues.
            Pair pair = TuplesKt.to(radioReading.getBeaconId(), radioReading.getStrength());
            map.put(pair.getFirst(), pair.getSecond());
        }
        addValues(map, timeInSec);
    }

    /**
     * timeInSec is both the timestamp stored with each new measurement and the "now" used for
     * eviction in this call.
     */
    public void addValues(Map<BeaconIdentifier, Double> radioScan, double timeInSec) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        // Only tracked beacons present in this scan are buffered
        for (BeaconIdentifier id : CollectionsKt.intersect(trackedIds, radioScan.keySet())) {
            // getValue cannot miss here, because id comes from the scan's own key set.
            double value = ((Number) kotlin.collections.MapsKt.getValue(radioScan, id)).doubleValue();
            Map<BeaconIdentifier, List<BufferedMeasurement>> byBeacon = history;
            Object list = byBeacon.get(id);
            if (list == null) {
                list = new ArrayList<>();
                ((Map) byBeacon).put(id, list);
            }
            ((List) list).add(new BufferedMeasurement(timeInSec, value));
        }
        // Eviction runs after the append, so the value just added survives whenever windowSec is
        // not negative.
        evict(timeInSec);
    }
    /**
     * Immutable pair of a scan time in seconds and a signal value, compared by value.
     */
    public static final class BufferedMeasurement {
        private final double timeInSec1970;
        private final double rssi;

        public BufferedMeasurement(double timeInSec1970, double rssi) {
            this.timeInSec1970 = timeInSec1970;
            this.rssi = rssi;
        }

        public final double getTimeInSec1970() {
            return timeInSec1970;
        }

        public final double getRssi() {
            return rssi;
        }

        /**
         * Double.compare makes two NaN values equal and 0.0 differ from -0.0. This matches
         * hashCode, which is built from the same bit patterns.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof BufferedMeasurement) {
                    BufferedMeasurement other = (BufferedMeasurement) o;
                    if (Double.compare(timeInSec1970, other.timeInSec1970) == 0 && Double.compare(rssi, other.rssi) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            long result = Double.doubleToLongBits(timeInSec1970);
            long result2 = Double.doubleToLongBits(rssi);
            return ((((int) (result ^ (result >>> 32))) * 31) + ((int) (result2 ^ (result2 >>> 32))));
        }

        @Override
        public String toString() {
            return "BufferedMeasurement(timeInSec1970=" + timeInSec1970 + ", rssi=" + rssi + ")";
        }
    }
}
