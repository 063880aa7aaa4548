/*
 * Finds each zone's state by asking the wrapped ZoneDetector about every zone in the current map,
 * one zone at a time.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class DefaultZoneDetector extends AbstractZoneDetector {
   public DefaultZoneDetector(ZoneDetector zoneDetector) {
      super(zoneDetector);
   }

   @Override
   public Map<ZoneId, ZoneState> computeZoneStates(ZoneDetectionData zoneDetectionData, LocationAvailability availability) {
      Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");
      Map<ZoneId, ZoneData> zones = this.getZones();
      // Presized for the zone count and keeps the map's iteration order. An empty zone map gives
      // an empty result.
      Map<ZoneId, ZoneState> states = new LinkedHashMap<>(MapsKt.mapCapacity(zones.size()));
      for (Map.Entry<ZoneId, ZoneData> entry : zones.entrySet()) {
         // The availability is passed through unchanged, including null before it has been set.
         states.put(entry.getKey(), this.getZoneDetector().getZoneState(zoneDetectionData, availability, entry.getValue()));
      }
      return states;
   }
}
