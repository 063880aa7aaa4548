package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Location;

/**
 * Gives wayfinding the last location, whose source names the map to route on.
 */
public interface PositioningEngineManager {
   Location getLastLocation();
}
