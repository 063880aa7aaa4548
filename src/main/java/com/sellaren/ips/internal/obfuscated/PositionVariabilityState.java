package com.sellaren.ips.internal.obfuscated;

/**
 * How much the estimate jumps between updates.
 */
public enum PositionVariabilityState {
    STABLE,
    VARIABLE
}
