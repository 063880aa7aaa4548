/*
 * Two values for an updater's state: ACTIVE and SUSPENDED.
 */
package com.sellaren.ips.internal.obfuscated;

public enum UpdaterState {
    ACTIVE,
    SUSPENDED
}
