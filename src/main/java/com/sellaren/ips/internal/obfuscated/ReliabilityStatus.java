package com.sellaren.ips.internal.obfuscated;

/** How far the reliability state machine trusts the nav filter's location. */
public enum ReliabilityStatus {
    UNCONFIRMED
}
