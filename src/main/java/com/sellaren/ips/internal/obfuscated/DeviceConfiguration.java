/*
 * Holds the device OS and sensor flags. getConfig builds a new FallbackConfig from the barometer
 * flag on each call. The gyroscope flag alone decides supportsHeadingComputer2.
 */
package com.sellaren.ips.internal.obfuscated;

/**
 * What the device offers the nav filters.
 */
public final class DeviceConfiguration {
    private final DeviceOs deviceOs;
    private final boolean hasGyroscope;
    private final boolean hasBarometer;

    public DeviceConfiguration(DeviceOs deviceOs, boolean hasGyroscope, boolean hasBarometer) {
        this.deviceOs = deviceOs;
        this.hasGyroscope = hasGyroscope;
        this.hasBarometer = hasBarometer;
    }

    public DeviceOs getDeviceOs() {
        return deviceOs;
    }

    public FallbackConfig getConfig() {
        return new FallbackConfig(hasBarometer);
    }

    public boolean supportsHeadingComputer2() {
        return hasGyroscope;
    }
}
