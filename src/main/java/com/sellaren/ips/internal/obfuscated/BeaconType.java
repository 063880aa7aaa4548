package com.sellaren.ips.internal.obfuscated;

/** The kinds of radio identifiers. */
public enum BeaconType {
    BLE_IBEACON, BLE_GENERIC, BLE_SLGENERIC, BLE_SENIONBEACON, WIFI_2p4GHz, WIFI_5GHz, WIFI_GENERIC, UNDEFINED
}
