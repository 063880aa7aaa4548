package com.sellaren.ips.internal.obfuscated;

/**
 * Lets the map selector hear the radio scans, by which it picks the map.
 */
public final class MapDataHolder implements BleScanListener {
    private final PositioningMapDataSelector<String> positioningMapDataSelector;

    public MapDataHolder(PositioningMapDataSelector<String> positioningMapDataSelector) {
        this.positioningMapDataSelector = positioningMapDataSelector;
    }

    @Override
    public void onBleScan(BleScan bleScan) {
        positioningMapDataSelector.onBleScan(bleScan);
    }
}
