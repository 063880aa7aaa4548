package com.sellaren.ips.internal.obfuscated;

/**
 * Picks the nav filter module for a map: the configured one, or dead reckoning when the map has
 * no beacons.
 */
public final class NavFilterSettingsFactory {
    public NavFilterModule moduleFor(SettingSources settings, MapData mapData) {
        return mapData.getRadioEnvironment() == null ? NavFilterModule.DEAD_RECKONING : settings.getNavFilterModule();
    }
}
