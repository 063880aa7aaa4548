package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

/**
 * Decides where a location stands against one zone.
 */
public interface ZoneDetector {
   ZoneState getZoneState(ZoneDetectionData zoneDetectionData, LocationAvailability availability, ZoneData zone);
}
