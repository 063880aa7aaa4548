package com.sellaren.ips.internal.obfuscated;

/**
 * The outlier rejection handed to the radio updaters. They apply no rule of it.
 */
public final class BleOutlierRejection {
}
