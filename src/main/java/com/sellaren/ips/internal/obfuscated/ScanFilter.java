package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** Chooses the readings of a scan (taken at timestamp, ns) that count. */
public interface ScanFilter {
    List<RadioReading> filter(List<? extends RadioReading> radioScan, long timestamp);
}
