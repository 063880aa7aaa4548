package com.sellaren.ips.internal.obfuscated;

/**
 * Whether a nav filter location is an estimate or was set from outside.
 */
public enum LocationStatus {
    ESTIMATED,
    SET
}
