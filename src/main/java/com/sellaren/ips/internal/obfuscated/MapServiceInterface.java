package com.sellaren.ips.internal.obfuscated;

/**
 * The server side of one map in use.
 */
public interface MapServiceInterface {
    /**
     * Reports the map's use to the server; false when it could not be reported.
     */
    boolean reportUse();
}
