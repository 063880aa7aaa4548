/*
 * Five abstract callbacks carry the engine's heading, location, availability, source and zone
 * detection data. A listener that overrides a *Changed default can intercept an update before, or
 * instead of, its short form.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Heading;
import com.sellaren.ips.Location;
import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.LocationSource;

/**
 * Receives the engine's published state. LocationPublisher calls the *Changed forms, which hand
 * on to the short forms that listeners implement.
 */
public interface NavFilterEngineListener {
    void onHeading(Heading heading);

    void onLocation(Location location);

    void onLocationAvailability(LocationAvailability locationAvailability);

    void onLocationSource(LocationSource locationSource);

    /**
     * Zone detection data has no *Changed forwarder, so it reaches a listener only through this
     * method.
     */
    void onZoneDetectionData(ZoneDetectionData zoneDetectionData);

    default void onHeadingChanged(Heading heading) {
        onHeading(heading);
    }

    default void onLocationChanged(Location location) {
        onLocation(location);
    }

    default void onLocationAvailabilityChanged(LocationAvailability locationAvailability) {
        onLocationAvailability(locationAvailability);
    }

    default void onLocationSourceChanged(LocationSource locationSource) {
        onLocationSource(locationSource);
    }
}
