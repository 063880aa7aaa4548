/*
 * Pairs a LocationAvailability with a delay in milliseconds. The delay goes to the
 * MockPositioningEvent constructor. The availability is stored without a check, so
 * getLocationAvailability returns exactly what was passed in, including null.
 */
package com.sellaren.ips.mocking;

import com.sellaren.ips.LocationAvailability;

/**
 * A mock event that publishes a locationAvailability.
 */
public final class MockLocationAvailabilityEvent extends MockPositioningEvent {
    private final LocationAvailability locationAvailability;

    public MockLocationAvailabilityEvent(LocationAvailability locationAvailability, long delayMs) {
        super(delayMs);
        this.locationAvailability = locationAvailability;
    }

    public LocationAvailability getLocationAvailability() {
        return locationAvailability;
    }
}
