package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;
import com.sellaren.ips.Subscription;

import java.util.Set;

/**
 * Detects zones for each location that positioning reports while started. The engines call the
 * same two inputs as update(...) or as onZoneDetectionData/onLocationAvailability.
 */
public interface ZoneDetectionManager {
   void start();

   void stop();

   void detectZones(ZoneDetectionData zoneDetectionData);

   void setLocationAvailability(LocationAvailability locationAvailability);

   Set<ZoneData> getActiveZones();

   Subscription addListener(ZoneEventListener listener);

   default void update(ZoneDetectionData zoneDetectionData) {
      detectZones(zoneDetectionData);
   }

   default void update(LocationAvailability locationAvailability) {
      setLocationAvailability(locationAvailability);
   }

   default void onZoneDetectionData(ZoneDetectionData zoneDetectionData) {
      detectZones(zoneDetectionData);
   }

   default void onLocationAvailability(LocationAvailability locationAvailability) {
      setLocationAvailability(locationAvailability);
   }
}
