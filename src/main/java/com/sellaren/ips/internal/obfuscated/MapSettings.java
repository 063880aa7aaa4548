package com.sellaren.ips.internal.obfuscated;

/**
 * Where a map's service reports to.
 */
public final class MapSettings {
    private final String serverUrl;

    public MapSettings(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
