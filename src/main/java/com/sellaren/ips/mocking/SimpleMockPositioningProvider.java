package com.sellaren.ips.mocking;

import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;

import java.util.List;

/**
 * Yields that positioning is available, then the given locations in order, each after the same
 * delay, starting over after the last.
 */
public final class SimpleMockPositioningProvider implements MockPositioningProvider {
    private final List<Location> locations;
    private final long delayMs;
    private int next = -1;

    public SimpleMockPositioningProvider(List<Location> locations, long delayMs) {
        this.locations = locations;
        this.delayMs = delayMs;
    }

    @Override
    public synchronized MockPositioningEvent yieldNextMockPositioningEvent() {
        if (next < 0) {
            next = 0;
            return new MockLocationAvailabilityEvent(LocationAvailability.Available, 0L);
        }
        Location location = locations.get(next);
        next = (next + 1) % locations.size();
        return new MockLocationEvent(location, delayMs);
    }
}
