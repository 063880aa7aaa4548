/*
 * Pairs one Location with the delay kept by MockPositioningEvent; a replay waits that delay, then
 * applies the location, and neither value changes afterwards.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.Location;

/**
 * A mock event that publishes a location.
 */
public final class MockLocationEvent extends MockPositioningEvent {
    private final Location location;

    public MockLocationEvent(Location location, long delayMs) {
        super(delayMs);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
