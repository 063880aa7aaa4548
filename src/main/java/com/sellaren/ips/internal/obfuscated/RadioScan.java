package com.sellaren.ips.internal.obfuscated;

import java.util.Collections;
import java.util.Map;

/**
 * The strengths (dBm) heard in one scan, by beacon identifier, at a time stamp (ns).
 */
public class RadioScan {
    private final long timestamp;
    private final Map<BeaconIdentifier, Double> strengths;

    public RadioScan(long timestamp, Map<BeaconIdentifier, Double> strengths) {
        this.timestamp = timestamp;
        this.strengths = Collections.unmodifiableMap(strengths);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<BeaconIdentifier, Double> getStrengths() {
        return strengths;
    }
}
