/*
 * Tracks which zones the user is in and reports entries and exits to registered listeners. While
 * started, each detectZones call asks the zone provider to fetch zones for the data's map key and
 * runs the zone detection computer. It then compares the inside and outside sets with the ids it
 * holds as active. New inside zones fire onZoneEntered, active zones now outside fire
 * onZoneExited, and undecided zones change nothing. Zone maps from the provider reach the computer
 * through an internal listener that is added on start and removed on stop. stop also reports each
 * active zone still in the map as exited and clears the tracking state.
 */
package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.LocationAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ZoneTracker extends ListenerRegistry<ZoneEventListener> implements ZoneDetectionManager {
   /**
    * Gates detectZones and setLocationAvailability; calls made before start or after stop are
    * dropped.
    */
   private boolean started;
   private final ZoneProvider zoneProvider;
   private final ZoneSessionHandler zoneSessionHandler;
   private ZoneDetectionComputer zoneDetectionComputer;
   /**
    * Holds ids rather than zone data, so getActiveZones resolves active zones against the latest
    * zone map.
    */
   private final Set<ZoneId> activeZoneIds;
   private final ZoneResultListener zoneResultListener;

   public ZoneTracker(ZoneProvider zoneProvider, ZoneSessionHandler zoneSessionHandler, ZoneDetectionComputer zoneDetectionComputer) {
      Intrinsics.checkParameterIsNotNull(zoneProvider, "zoneProvider");
      Intrinsics.checkParameterIsNotNull(zoneSessionHandler, "zoneSessionHandler");
      Intrinsics.checkParameterIsNotNull(zoneDetectionComputer, "zoneDetectionComputer");
      this.zoneProvider = zoneProvider;
      this.zoneSessionHandler = zoneSessionHandler;
      this.zoneDetectionComputer = zoneDetectionComputer;
      this.activeZoneIds = new LinkedHashSet<>();
      this.zoneResultListener = new ZoneResultListener() {
         @Override
         public void onFailure(final FailureType failureType) {
            ZoneTracker.this.notifyListeners(new Function1() {
               @Override
               public Object invoke(Object listener) {
                  ZoneEventListener it = (ZoneEventListener) listener;
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  it.onFailure(failureType);
                  return Unit.INSTANCE;
               }
            });
         }

         @Override
         public void onZonesUpdated(Map<ZoneId, ZoneData> zonesById) {
            Intrinsics.checkParameterIsNotNull(zonesById, "zonesById");
            // A new map takes effect at the next detection. Active ids missing from the new map
            // are kept, but getActiveZones skips them, so they get no exit event on stop.
            ZoneTracker.this.zoneDetectionComputer.setZones(zonesById);
         }
      };
   }

   public ZoneTracker(ZoneProvider zoneProvider, ZoneSessionHandler zoneSessionHandler) {
      // Mask 4 selects the default computer: a DefaultZoneDetector wrapping a ZoneDetectorImpl
      // built with 5.0.
      this(zoneProvider, zoneSessionHandler, null, 4, null);
   }

   // Default-argument constructor: bit 4 of the mask selects the default zone detection computer
   public ZoneTracker(ZoneProvider zoneProvider, ZoneSessionHandler zoneSessionHandler, ZoneDetectionComputer zoneDetectionComputer, int mask, DefaultConstructorMarker marker) {
      this(zoneProvider, zoneSessionHandler, (mask & 4) != 0 ? new DefaultZoneDetector(new ZoneDetectorImpl(5.0D)) : zoneDetectionComputer);
   }

   private final void handleZoneResult(ZoneDetectionResult result) {
      for (final ZoneData zone : result.getInsideZones()) {
         // Only a change from not active to inside fires an event, so staying inside across calls
         // is silent. Example: inside {A} on two calls fires onZoneEntered(A) once.
         if (!this.activeZoneIds.contains(zone.getId())) {
            this.activeZoneIds.add(zone.getId());
            this.notifyListeners(new Function1() {
               @Override
               public Object invoke(Object listener) {
                  ZoneEventListener it = (ZoneEventListener) listener;
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  it.onZoneEntered(zone);
                  return Unit.INSTANCE;
               }
            });
         }
      }

      for (final ZoneData zone : result.getOutsideZones()) {
         // An exit fires only for a zone that was entered before; a zone that is outside from the
         // start produces nothing.
         if (this.activeZoneIds.contains(zone.getId())) {
            this.activeZoneIds.remove(zone.getId());
            this.notifyListeners(new Function1() {
               @Override
               public Object invoke(Object listener) {
                  ZoneEventListener it = (ZoneEventListener) listener;
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  it.onZoneExited(zone);
                  return Unit.INSTANCE;
               }
            });
         }
      }

      // The session handler gets the whole result, undecided zones included, after the listeners
      // have been notified.
      this.zoneSessionHandler.onZoneResult(result);
   }

   @Override
   public Set<ZoneData> getActiveZones() {
      Iterable<ZoneId> ids = this.activeZoneIds;
      Collection<ZoneData> zones = new ArrayList<>();
      for (ZoneId id : ids) {
         // Ids with no zone in the computer's current map are left out.
         ZoneData zone = this.zoneDetectionComputer.getZonesById().get(id);
         if (zone != null) {
            zones.add(zone);
         }
      }
      return CollectionsKt.toSet(zones);
   }

   @Override
   public void setLocationAvailability(LocationAvailability locationAvailability) {
      Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
      // Changes made while stopped are not stored, so after start the computer keeps the value it
      // last received.
      if (this.isStarted()) {
         this.zoneDetectionComputer.setLocationAvailability(locationAvailability);
      }
   }

   @Override
   public void detectZones(ZoneDetectionData zoneDetectionData) {
      Intrinsics.checkParameterIsNotNull(zoneDetectionData, "zoneDetectionData");
      if (this.isStarted()) {
         String mapKey = zoneDetectionData.getMapKey();
         if (mapKey != null) {
            // Called on every started detection with a non-null key, so the same key reaches the
            // provider on each call.
            this.zoneProvider.startFetching(mapKey);
         }
         this.handleZoneResult(this.zoneDetectionComputer.detectZones(zoneDetectionData));
      }
   }

   @Override
   public void start() {
      this.started = true;
      // Because the listener is registered here, zone updates and failures arrive only while the
      // tracker is started.
      this.zoneProvider.addListener(this.zoneResultListener);
   }

   @Override
   public void stop() {
      // Exit events are sent before the ids are cleared. They go through getActiveZones, so only
      // ids still in the zone map are reported.
      for (final ZoneData zone : this.getActiveZones()) {
         this.notifyListeners(new Function1() {
            @Override
            public Object invoke(Object listener) {
               ZoneEventListener it = (ZoneEventListener) listener;
               Intrinsics.checkParameterIsNotNull(it, "it");
               it.onZoneExited(zone);
               return Unit.INSTANCE;
            }
         });
      }
      this.activeZoneIds.clear();
      this.zoneSessionHandler.reset();
      this.started = false;
      this.zoneProvider.removeListener(this.zoneResultListener);
      this.zoneProvider.stop();
   }

   public boolean isStarted() {
      return this.started;
   }
}
