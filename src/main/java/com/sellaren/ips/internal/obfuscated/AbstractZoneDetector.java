/*
 * Turns per-zone states from a subclass into three sets of zone data: inside, outside and
 * undecided. Subclasses supply computeZoneStates, and detectZones calls it with the location
 * availability last set. It then looks each zone id up through getZonesById. The zone map starts
 * empty and is only ever replaced as a whole by setZones. detectZones and setZones both lock on
 * this instance, so a replacement cannot land in the middle of a detection.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class AbstractZoneDetector implements ZoneDetectionComputer {
   /**
    * Stays null until setLocationAvailability is first called, so until then computeZoneStates
    * receives null.
    */
   private LocationAvailability locationAvailability;
   private final ZoneDetector zoneDetector;
   /**
    * Starts as an empty map, so a detection before any setZones call yields three empty sets,
    * whatever states the subclass returns.
    */
   private Map<ZoneId, ZoneData> zones;

   public AbstractZoneDetector(ZoneDetector zoneDetector) {
      Intrinsics.checkParameterIsNotNull(zoneDetector, "zoneDetector");
      this.zoneDetector = zoneDetector;
      this.zones = MapsKt.emptyMap();
   }

   @Override
   public ZoneDetectionResult detectZones(ZoneDetectionData zoneDetectionData) {
      Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");
      synchronized (this) {
         // Holding the lock means the state computation and every zone lookup below see the same
         // zone map.
         Map<ZoneId, ZoneState> states = this.computeZoneStates(zoneDetectionData, this.locationAvailability);

         Map<ZoneId, ZoneState> insideStates = new LinkedHashMap<>();
         for (Map.Entry<ZoneId, ZoneState> entry : states.entrySet()) {
            if (entry.getValue() == ZoneState.INSIDE) {
               insideStates.put(entry.getKey(), entry.getValue());
            }
         }
         Collection<ZoneData> insideZones = new ArrayList<>();
         for (Map.Entry<ZoneId, ZoneState> entry : insideStates.entrySet()) {
            // An id whose zone is missing from the current map is dropped without notice, so the
            // result can hold fewer zones than states has entries.
            ZoneData zone = this.getZonesById().get(entry.getKey());
            if (zone != null) {
               insideZones.add(zone);
            }
         }
         // Example: states {A=INSIDE, B=OUTSIDE, C=INSIDE}, with only A and B in the zone map,
         // give inside {A}, outside {B} and undecided empty. Any state other than these three
         // values is left out of all three sets.
         Set<ZoneData> inside = CollectionsKt.toSet(insideZones);

         Map<ZoneId, ZoneState> outsideStates = new LinkedHashMap<>();
         for (Map.Entry<ZoneId, ZoneState> entry : states.entrySet()) {
            if (entry.getValue() == ZoneState.OUTSIDE) {
               outsideStates.put(entry.getKey(), entry.getValue());
            }
         }
         Collection<ZoneData> outsideZones = new ArrayList<>();
         for (Map.Entry<ZoneId, ZoneState> entry : outsideStates.entrySet()) {
            ZoneData zone = this.getZonesById().get(entry.getKey());
            if (zone != null) {
               outsideZones.add(zone);
            }
         }
         Set<ZoneData> outside = CollectionsKt.toSet(outsideZones);

         Map<ZoneId, ZoneState> undecidedStates = new LinkedHashMap<>();
         for (Map.Entry<ZoneId, ZoneState> entry : states.entrySet()) {
            if (entry.getValue() == ZoneState.UNDECIDED) {
               undecidedStates.put(entry.getKey(), entry.getValue());
            }
         }
         Collection<ZoneData> undecidedZones = new ArrayList<>();
         for (Map.Entry<ZoneId, ZoneState> entry : undecidedStates.entrySet()) {
            ZoneData zone = this.getZonesById().get(entry.getKey());
            if (zone != null) {
               undecidedZones.add(zone);
            }
         }
         Set<ZoneData> undecided = CollectionsKt.toSet(undecidedZones);

         return new ZoneDetectionResult(inside, outside, undecided);
      }
   }

   @Override
   public Map<ZoneId, ZoneData> getZonesById() {
      return this.zones;
   }

   /**
    * Should return a state keyed by zone id; keys that getZonesById cannot resolve are ignored by
    * detectZones. The availability argument is null until it has been set.
    */
   public abstract Map<ZoneId, ZoneState> computeZoneStates(ZoneDetectionData zoneDetectionData, LocationAvailability availability);

   @Override
   public void setLocationAvailability(LocationAvailability locationAvailability) {
      Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
      this.locationAvailability = locationAvailability;
   }

   @Override
   public void setZones(Map<ZoneId, ZoneData> zones) {
      Intrinsics.checkParameterIsNotNull(zones, "zones");
      synchronized (this) {
         this.zones = zones;
      }
   }

   /**
    * Returns the same map as getZonesById, read without taking the lock.
    */
   public final Map<ZoneId, ZoneData> getZones() {
      return this.zones;
   }

   public final ZoneDetector getZoneDetector() {
      return this.zoneDetector;
   }
}
