/*
 * Builds a LoadedRadioNetMap from the loader's beacons and the settings' strength offset.
 */
package com.sellaren.ips.internal.obfuscated;

public final class RadioNetMapFactory {
    private RadioNetMapFactory() {
    }

    public static LoadedRadioNetMap create(RadioMapLoader radioMapLoader, DeviceOs deviceOs, RadioMapSettings radioMapSettings) {
        return new LoadedRadioNetMap(radioMapLoader.getRadioMap(), radioMapSettings.getRssiOffset());
    }
}
