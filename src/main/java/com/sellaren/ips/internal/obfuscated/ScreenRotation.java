/*
 * The four display rotations, in quarter turns from 0 to 270 degrees.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ScreenRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
