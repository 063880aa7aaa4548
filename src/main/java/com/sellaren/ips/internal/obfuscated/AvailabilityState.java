/*
 * Two-valued availability, where isAvailable is true only for AVAILABLE.
 */
package com.sellaren.ips.internal.obfuscated;

public enum AvailabilityState {
    AVAILABLE,
    NOT_AVAILABLE;

    public boolean isAvailable() {
        return this == AVAILABLE;
    }
}
