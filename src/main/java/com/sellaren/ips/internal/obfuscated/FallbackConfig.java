package com.sellaren.ips.internal.obfuscated;

/**
 * Whether the device's barometer may drive the pressure filters.
 */
public final class FallbackConfig {
    private final boolean pressureEnabled;

    public FallbackConfig(boolean pressureEnabled) {
        this.pressureEnabled = pressureEnabled;
    }

    public boolean isPressureEnabled() {
        return pressureEnabled;
    }
}
