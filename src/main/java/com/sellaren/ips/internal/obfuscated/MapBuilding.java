/*
 * Gives a building map's geographic base location and its network map.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MapBuilding {
    BaseLocation getBaseLocation();

    NetworkMap getMapInfo();
}
