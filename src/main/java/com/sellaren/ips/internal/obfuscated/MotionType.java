package com.sellaren.ips.internal.obfuscated;

/**
 * Whether the user is moving.
 */
public enum MotionType {
    STILL,
    WALKING
}
