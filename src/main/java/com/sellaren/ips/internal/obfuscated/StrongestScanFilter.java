/*
 * Passes each scan through a MeasurementBuffer built from the same settings and keeps only the
 * strongest readings it returns, at most getMaxResults of them. The readings come back ordered
 * from strongest to weakest.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Comparator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class StrongestScanFilter implements ScanFilter {

    private final StrongestScanSettings settings;
    private final MeasurementBuffer buffer;

    public StrongestScanFilter(StrongestScanSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        buffer = new MeasurementBuffer(settings);
    }

    private List<RadioReading> strongest(List<? extends RadioReading> list) {
        List sorted = CollectionsKt.sortedWith((Iterable) list, (Comparator) new StrengthComparator());
        // With fewer readings than the limit, all of them are returned; the result is a view of
        // the sorted copy.
        return sorted.subList(0, Math.min(sorted.size(), settings.getMaxResults()));
    }

    @Override
    public List<RadioReading> filter(List<? extends RadioReading> radioScan, long timestamp) {
        Intrinsics.checkNotNullParameter(radioScan, "radioScan");
        return strongest(buffer.filter(radioScan, timestamp));
    }
}
