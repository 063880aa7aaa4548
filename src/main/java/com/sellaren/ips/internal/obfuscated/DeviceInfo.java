/*
 * Immutable holder of the device id, model and OS version strings exactly as passed in, with no
 * validation or defaults.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * The device as the SDK reports it to the server.
 */
public final class DeviceInfo {
    private final String deviceId;
    private final String model;
    private final String osVersion;

    public DeviceInfo(String deviceId, String model, String osVersion) {
        this.deviceId = deviceId;
        this.model = model;
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
