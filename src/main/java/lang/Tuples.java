// Kotlin's pair builder under another name.
package lang;

import kotlin.Pair;

public final class Tuples {
    public static <A, B> Pair<A, B> tuple(A first, B second) {
        return new Pair<>(first, second);
    }
}
