/*
 * Holds three strings fixed at construction. UsedMapInfoProvider.toJson reads all three into its
 * report under the keys mapKey, mapName and mapVersion.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * A map the engine positions on: its key, name and version.
 */
public final class UsedMapInfo {
    private final String mapKey;
    private final String mapName;
    private final String mapVersion;

    /**
     * No argument is checked, so any field may be null.
     */
    public UsedMapInfo(String mapKey, String mapName, String mapVersion) {
        this.mapKey = mapKey;
        this.mapName = mapName;
        this.mapVersion = mapVersion;
    }

    public String getMapKey() {
        return mapKey;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapVersion() {
        return mapVersion;
    }
}
