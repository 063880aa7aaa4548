package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Location;
import com.sellaren.ips.SellarenLocationSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A location to detect zones for, with the floor name of the loaded map and the key of the map
 * whose zones apply; by default that is the map of the location's Sellaren source.
 */
public final class ZoneDetectionData {
   private final Location location;
   private final String floorName;
   private final String mapKey;

   public ZoneDetectionData(Location location, String floorName, String mapKey) {
      Intrinsics.checkParameterIsNotNull(location, "location");
      this.location = location;
      this.floorName = floorName;
      this.mapKey = mapKey;
   }

   // Default-argument constructor: mask bit 2 drops floorName, bit 4 takes mapKey from the source
   public ZoneDetectionData(Location location, String floorName, String mapKey, int mask, DefaultConstructorMarker marker) {
      this(location, (mask & 2) != 0 ? null : floorName, (mask & 4) != 0 ? mapKeyOf(location) : mapKey);
   }

   private static String mapKeyOf(Location location) {
      return location.getSource() instanceof SellarenLocationSource ? ((SellarenLocationSource) location.getSource()).getMapKey().getValue() : null;
   }

   public Location getLocation() {
      return this.location;
   }

   public String getFloorName() {
      return this.floorName;
   }

   public String getMapKey() {
      return this.mapKey;
   }
}
