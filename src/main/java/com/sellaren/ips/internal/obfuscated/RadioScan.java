/*
 * Holds one scan's beacon strengths in a read-only view and offers them as a list of readings.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The strengths (dBm) heard in one scan, by beacon identifier, at a time stamp (ns).
 */
public class RadioScan {
    private final long timestamp;
    private final Map<BeaconIdentifier, Double> strengths;

    public RadioScan(long timestamp, Map<BeaconIdentifier, Double> strengths) {
        this.timestamp = timestamp;
        // Wraps rather than copies. Callers cannot change the map through this scan, but changes
        // the creator makes to its own map still show.
        this.strengths = Collections.unmodifiableMap(strengths);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<BeaconIdentifier, Double> getStrengths() {
        return strengths;
    }

    /**
     * One reading per beacon heard.
     */
    public List<RadioReading> getReadings() {
        // Sized to the map; the readings follow the map's iteration order.
        List<RadioReading> readings = new ArrayList<>(strengths.size());
        for (final Map.Entry<BeaconIdentifier, Double> heard : strengths.entrySet()) {
            readings.add(new RadioReading() {
                @Override
                public BeaconIdentifier getBeaconId() {
                    return heard.getKey();
                }

                @Override
                public double getStrength() {
                    // Unboxes on each call, so a null strength in the map would throw
                    // NullPointerException here.
                    return heard.getValue();
                }
            });
        }
        return readings;
    }
}
