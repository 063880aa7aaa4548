package com.sellaren.ips.internal.obfuscated;

/** StrongestScanFilter's settings: also how many of the strongest readings are kept. */
public interface StrongestScanSettings extends MeasurementBufferSettings {
    int getMaxResults();
}
