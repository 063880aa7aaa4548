/*
 * Distinguishes NAV_FILTER and DEAD_RECKONING as the source of a location update.
 */
package com.sellaren.ips.internal.obfuscated;

public enum LocationSourceType {
    NAV_FILTER,
    DEAD_RECKONING
}
