/*
 * Keeps the most recent reading of every beacon seen, with the time it arrived, so a beacon
 * missing from one scan can still be reported from an earlier one. Each filter call first drops
 * entries older than the configured window, then entries below the weak threshold. It then stores
 * the new scan's readings and returns everything held. Because weak entries are dropped before the
 * new scan is stored, a weak reading is returned once and only removed on the next call.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MeasurementBuffer implements ScanFilter {

    private final MeasurementBufferSettings settings;
    /**
     * Latest reading per beacon; a later reading for the same beacon replaces the value but keeps
     * that beacon's original place in the iteration order.
     */
    private final Map<BeaconIdentifier, TimedRadioReading> measurements;

    public MeasurementBuffer(MeasurementBufferSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        measurements = new LinkedHashMap<>();
    }

    /**
     * Copies the map into a list of pairs first, so the removals below do not disturb the
     * iteration.
     */
    private void removeWeak() {
        Iterable iterable = kotlin.collections.MapsKt.toList(measurements);
        ArrayList weakEntries = new ArrayList<>();
        for (Object entry : iterable) {
            Object entry1;
            Object entry2 = entry1 = entry;
            if ((((TimedRadioReading) ((Pair) entry1).getSecond()).getReading().getStrength() < settings.getWeakThreshold() ? 1 : 0) != 0) {
                weakEntries.add(entry2);
            }
        }
        ArrayList weakKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) weakEntries, 10));
        Iterator iterator = weakEntries.iterator();
        while (iterator.hasNext()) {
            weakKeys.add((BeaconIdentifier) ((Pair) iterator.next()).getFirst());
        }
        for (BeaconIdentifier beaconId : (ArrayList<BeaconIdentifier>) weakKeys) {
            measurements.remove(beaconId);
        }
    }

    /**
     * With a 2 s window the limit is 2e9 ns. An entry stamped 1e9 is removed at timestamp 3.5e9
     * (difference 2.5e9), but kept at exactly 3e9 because the comparison is strict.
     */
    private void removeExpired(long timestamp) {
        Iterable iterable = kotlin.collections.MapsKt.toList(measurements);
        ArrayList expiredEntries = new ArrayList<>();
        for (Object entry : iterable) {
            Object entry1;
            Object entry2 = entry1 = entry;
            // Timestamps are in nanoseconds, the window in seconds
            if ((timestamp - ((TimedRadioReading) ((Pair) entry1).getSecond()).getTimestamp() > settings.getWindowSeconds() * 1E09 ? 1 : 0) != 0) {
                expiredEntries.add(entry2);
            }
        }
        ArrayList expiredKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) expiredEntries, 10));
        Iterator iterator = expiredEntries.iterator();
        while (iterator.hasNext()) {
            expiredKeys.add((BeaconIdentifier) ((Pair) iterator.next()).getFirst());
        }
        for (BeaconIdentifier beaconId : (ArrayList<BeaconIdentifier>) expiredKeys) {
            measurements.remove(beaconId);
        }
    }

    /**
     * Overwrites any earlier entry for the same beacon and stamps every reading with the scan's
     * timestamp.
     */
    private void addScans(List<? extends RadioReading> radioScan, long timestamp) {
        for (RadioReading reading : radioScan) {
            measurements.put(reading.getBeaconId(), new TimedRadioReading(reading, timestamp));
        }
    }

    /**
     * Returns a new list copied from the map's values, so the caller's list does not change on
     * later calls.
     */
    @Override
    public List<RadioReading> filter(List<? extends RadioReading> radioScan, long timestamp) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        removeExpired(timestamp);
        removeWeak();
        addScans(radioScan, timestamp);
        Iterable iterable = measurements.values();
        ArrayList<RadioReading> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TimedRadioReading entry : (Iterable<TimedRadioReading>) iterable) {
            list.add(entry.getReading());
        }
        return list;
    }
}
