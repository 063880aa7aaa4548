package com.sellaren.ips.internal.obfuscated;

/** One beacon heard in a scan, and how strongly (dBm). */
public interface RadioReading {
    BeaconIdentifier getBeaconId();

    double getStrength();
}
