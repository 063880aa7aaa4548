package com.sellaren.ips.internal.obfuscated;

/**
 * Hears zones being entered and left, and zone loading failing.
 */
public interface ZoneEventListener {
   void onFailure(FailureType failureType);

   void onZoneEntered(ZoneData zone);

   void onZoneExited(ZoneData zone);
}
