/*
 * Two power settings: full performance or saving power.
 */
package com.sellaren.ips.internal.obfuscated;

public enum PowerMode {
    HIGH_PERFORMANCE,
    POWER_SAVE
}
