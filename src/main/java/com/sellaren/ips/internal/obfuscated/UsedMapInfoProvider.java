/*
 * Combines a UsedMapInfo, a customer id and DeviceInfo into the text of one JSON object. toJson
 * writes the map's key, name and version, then the customer id, then the device id, model and OS
 * version, each under its own key.
 */
package com.sellaren.ips.internal.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report of a map's use: the map, the customer and the device.
 */
public final class UsedMapInfoProvider {
    private final DeviceInfo deviceInfo;
    private final UsedMapInfo usedMapInfo;
    private final String customerId;

    public UsedMapInfoProvider(DeviceInfo deviceInfo, UsedMapInfo usedMapInfo, String customerId) {
        this.deviceInfo = deviceInfo;
        this.usedMapInfo = usedMapInfo;
        this.customerId = customerId;
    }

    public UsedMapInfo getUsedMapInfo() {
        return usedMapInfo;
    }

    public String toJson() throws JSONException {
        // Putting a null value into an org.json JSONObject removes that key, so a missing field is
        // left out of the text rather than written as null.
        return new JSONObject().put("mapKey", usedMapInfo.getMapKey()).put("mapName", usedMapInfo.getMapName()).put("mapVersion", usedMapInfo.getMapVersion())
                .put("customerId", customerId).put("deviceId", deviceInfo.getDeviceId()).put("model", deviceInfo.getModel()).put("osVersion", deviceInfo.getOsVersion()).toString();
    }
}
