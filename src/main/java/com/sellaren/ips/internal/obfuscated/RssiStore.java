package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** Keeps the strengths heard per beacon over time. */
public interface RssiStore {
    List<Double> measurementsFor(BeaconIdentifier id);

    void addScans(List<? extends RadioReading> radioScan, double timeInSec);
}
