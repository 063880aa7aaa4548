package com.sellaren.ips.internal.obfuscated;

/**
 * The SDK's settings, read by the nav filter through NavFilterSettings.
 */
public class SettingSources extends NavFilterSettings {
    /**
     * Re-reads the sources; the values here are fixed.
     */
    public void refresh() {
    }
}
