package com.sellaren.ips.internal.obfuscated;

/**
 * Tells whether the device is online.
 */
public interface NetworkStatusHelper {
   boolean isConnected();
}
