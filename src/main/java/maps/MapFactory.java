// Kotlin's single-entry map builder under another name.
package maps;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapFactory {
    public static <K, V> Map<K, V> single(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
