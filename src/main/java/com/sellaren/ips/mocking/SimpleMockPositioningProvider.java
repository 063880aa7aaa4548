package com.sellaren.ips.mocking;

import com.sellaren.ips.Location;

import java.util.List;

/**
 * Yields the given locations in order, each after the same delay, and starts over after the last.
 */
public final class SimpleMockPositioningProvider implements MockPositioningProvider {
    private final List<Location> locations;
    private final long delayMs;
    private int next;

    public SimpleMockPositioningProvider(List<Location> locations, long delayMs) {
        this.locations = locations;
        this.delayMs = delayMs;
    }

    @Override
    public synchronized MockPositioningEvent yieldNextMockPositioningEvent() {
        Location location = locations.get(next);
        next = (next + 1) % locations.size();
        return new MockLocationEvent(location, delayMs);
    }
}
