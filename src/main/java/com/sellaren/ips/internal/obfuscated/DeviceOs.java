/*
 * Operating systems a device configuration can name.
 */
package com.sellaren.ips.internal.obfuscated;

public enum DeviceOs {
    ANDROID,
    IOS
}
