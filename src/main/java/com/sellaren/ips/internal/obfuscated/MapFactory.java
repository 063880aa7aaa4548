package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

/** kotlin.collections.MapsKt.emptyMap under another name. */
public final class MapFactory {
    public static <K, V> Map<K, V> emptyMap() { return kotlin.collections.MapsKt.emptyMap(); }
}
