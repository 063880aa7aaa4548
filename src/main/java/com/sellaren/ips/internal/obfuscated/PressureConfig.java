package com.sellaren.ips.internal.obfuscated;

public interface PressureConfig {
    boolean isEnabled();

    boolean isAdaptive();

    /**
     * Pressure change (hPa) that counts as a change of height.
     */
    double getPressureThreshold();
}
