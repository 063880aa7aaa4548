package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.Map;

/**
 * Sorts the current zones by where a location stands against them.
 */
public interface ZoneDetectionComputer {
   ZoneDetectionResult detectZones(ZoneDetectionData zoneDetectionData);

   Map<ZoneId, ZoneData> getZonesById();

   void setLocationAvailability(LocationAvailability locationAvailability);

   void setZones(Map<ZoneId, ZoneData> zones);
}
