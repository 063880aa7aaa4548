// The Kotlin standard library's map builders under a shortened name.
package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

public final class a_2 {
    @SafeVarargs
    public static <K, V> Map<K, V> h(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> e() {
        return MapsKt.emptyMap();
    }
}
