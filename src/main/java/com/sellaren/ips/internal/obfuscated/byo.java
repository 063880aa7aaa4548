package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import java.util.Map;
import kotlin.Pair;

/** kotlin.collections.MapsKt.toList under an obfuscated name. */
public final class byo {
    public static <K, V> List<Pair<K, V>> f(Map<? extends K, ? extends V> map) { return kotlin.collections.MapsKt.toList(map); }
}
