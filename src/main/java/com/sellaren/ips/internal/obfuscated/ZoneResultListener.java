package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/**
 * Hears the zones of a map arriving, or fetching them failing.
 */
public interface ZoneResultListener {
   void onFailure(FailureType failureType);

   void onZonesUpdated(Map<ZoneId, ZoneData> zonesById);
}
