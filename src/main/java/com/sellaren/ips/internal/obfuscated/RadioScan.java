package com.sellaren.ips.internal.obfuscated;

import java.util.Collections;
import java.util.Map;

/**
 * The strengths (dBm) heard in one scan, by beacon identity, at a time stamp (ns).
 */
public class RadioScan {
    private final long timestamp;
    private final Map<String, Double> strengths;

    public RadioScan(long timestamp, Map<String, Double> strengths) {
        this.timestamp = timestamp;
        this.strengths = Collections.unmodifiableMap(strengths);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Double> getStrengths() {
        return strengths;
    }
}
