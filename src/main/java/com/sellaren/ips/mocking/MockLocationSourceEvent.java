/*
 * Pairs one LocationSource with the delay kept by MockPositioningEvent; a replay waits that delay
 * and then applies the source. Neither value changes after construction, and a null source is
 * stored as given.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.LocationSource;

/**
 * A mock event that publishes a locationSource.
 */
public final class MockLocationSourceEvent extends MockPositioningEvent {
    private final LocationSource locationSource;

    public MockLocationSourceEvent(LocationSource locationSource, long delayMs) {
        super(delayMs);
        this.locationSource = locationSource;
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }
}
