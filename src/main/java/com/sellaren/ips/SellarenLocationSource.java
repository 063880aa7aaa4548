/*
 * Identifies Sellaren positioning on one map as a location source, optionally carrying the map's
 * name and version for debugging.
 */
package com.sellaren.ips;

import java.util.Objects;

/**
 * Locations computed by Sellaren positioning on the map of the given key.
 */
public final class SellarenLocationSource extends LocationSource {
    private final MapKey mapKey;
    private final DebugInformation debugInformation;

    public SellarenLocationSource(MapKey mapKey) {
        // Debug information is left null.
        this(mapKey, null);
    }

    public SellarenLocationSource(MapKey mapKey, DebugInformation debugInformation) {
        this.mapKey = mapKey;
        this.debugInformation = debugInformation;
    }

    public MapKey getMapKey() {
        return mapKey;
    }

    public DebugInformation getDebugInformation() {
        return debugInformation;
    }

    @Override
    public boolean equals(Object other) {
        // Only the map key counts: two sources of the same map with different debug information
        // are equal and hash alike.
        return other instanceof SellarenLocationSource && Objects.equals(mapKey, ((SellarenLocationSource) other).mapKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mapKey);
    }

    @Override
    public String toString() {
        // Debug information is left out of the text.
        return "SellarenLocationSource(" + mapKey + ")";
    }

    /**
     * The name and version of the map in use.
     */
    public static final class DebugInformation {
        private final String mapName;
        private final String mapVersion;

        public DebugInformation(String mapName, String mapVersion) {
            this.mapName = mapName;
            this.mapVersion = mapVersion;
        }

        public String getMapName() {
            return mapName;
        }

        public String getMapVersion() {
            return mapVersion;
        }
    }
}
