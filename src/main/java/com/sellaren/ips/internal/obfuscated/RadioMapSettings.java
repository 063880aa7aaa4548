package com.sellaren.ips.internal.obfuscated;

/**
 * How a radio map is read: the offset (dB) added to the map's beacon strengths for this device.
 */
public final class RadioMapSettings {
    private final double rssiOffset;

    public RadioMapSettings(double rssiOffset) {
        this.rssiOffset = rssiOffset;
    }

    public double getRssiOffset() {
        return rssiOffset;
    }
}
