package com.sellaren.ips.internal.obfuscated;

/**
 * Stands where Wi-Fi ranging is not available (before API 28): nothing to run.
 */
public final class FallbackPowerSource implements PowerSource {
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
