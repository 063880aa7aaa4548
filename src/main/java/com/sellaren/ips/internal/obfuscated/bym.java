package com.sellaren.ips.internal.obfuscated;

/** kotlin.collections.MapsKt.mapCapacity under an obfuscated name. */
public final class bym {
    public static int a(int expectedSize) { return kotlin.collections.MapsKt.mapCapacity(expectedSize); }
}
