/*
 * The two app states, foreground or background, that ApplicationStateListener receives.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ApplicationState {
    FOREGROUND,
    BACKGROUND
}
