package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

/**
 * A source of locations that can be stopped and asked for its availability.
 */
public interface LocationProvider {
    void stop();

    LocationAvailability getLocationAvailability();
}
