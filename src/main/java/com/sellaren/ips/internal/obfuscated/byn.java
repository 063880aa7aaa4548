package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/** kotlin.collections.MapsKt.getValue (throws for a missing key) under an obfuscated name. */
public final class byn {
    public static <K, V> V b(Map<K, ? extends V> map, K key) { return kotlin.collections.MapsKt.getValue(map, key); }
}
