/*
 * Builds the service that reports one map's use from its info and settings.
 */
package com.sellaren.ips.internal.obfuscated;

public interface MapServiceFactoryApi {
    MapServiceInterface createMapService(UsedMapInfo usedMapInfo, MapSettings settings, SingleMapManagerInterface singleMapManager);
}
