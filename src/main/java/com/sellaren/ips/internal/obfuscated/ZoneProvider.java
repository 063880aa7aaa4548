package com.sellaren.ips.internal.obfuscated;

import com.sellaren.ips.Subscription;

/**
 * Fetches the zones of one map and keeps them fresh until stopped.
 */
public interface ZoneProvider {
   void startFetching(String mapId);

   void stop();

   boolean isFetching();

   Subscription addListener(ZoneResultListener listener);

   void removeListener(ZoneResultListener listener);
}
