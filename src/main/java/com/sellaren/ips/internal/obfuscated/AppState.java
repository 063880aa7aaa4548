/*
 * Three app states: foreground, background, and a further UNDEFINED value.
 */
package com.sellaren.ips.internal.obfuscated;

public enum AppState {
    FOREGROUND,
    BACKGROUND,
    UNDEFINED
}
