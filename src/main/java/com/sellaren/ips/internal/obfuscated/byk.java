package com.sellaren.ips.internal.obfuscated;

import java.util.Map;
import kotlin.Pair;

/** kotlin.collections.MapsKt.toMap under an obfuscated name. */
public final class byk {
    public static <K, V> Map<K, V> a(Iterable<? extends Pair<? extends K, ? extends V>> pairs) { return kotlin.collections.MapsKt.toMap(pairs); }
}
