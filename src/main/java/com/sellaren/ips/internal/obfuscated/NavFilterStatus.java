package com.sellaren.ips.internal.obfuscated;

/**
 * The nav filter's state.
 */
public enum NavFilterStatus {
    INITIALIZING,
    RUNNING
}
