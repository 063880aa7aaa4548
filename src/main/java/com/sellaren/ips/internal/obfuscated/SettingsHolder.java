/*
 * Holds one SettingSources instance for an engine and returns that same instance from getSettings.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The settings one engine runs with.
 */
public final class SettingsHolder {
    private final SettingSources settings;

    public SettingsHolder(SettingSources settings) {
        this.settings = settings;
    }

    public SettingSources getSettings() {
        return settings;
    }
}
