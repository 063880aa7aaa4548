package com.sellaren.ips.internal.obfuscated;

/** kotlin.collections.MapsKt under the package's own name: hands on to the real one. */
public final class MapsKt {
    public static int mapCapacity(int expectedSize) { return kotlin.collections.MapsKt.mapCapacity(expectedSize); }
}
