/*
 * Two values for a state change: STARTED and STOPPED.
 */
package com.sellaren.ips.internal.obfuscated;

public enum StateUpdate {
    STARTED,
    STOPPED
}
