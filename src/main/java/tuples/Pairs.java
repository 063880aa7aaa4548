// Kotlin's pair builder under another name.
package tuples;

import kotlin.Pair;

public final class Pairs {
    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
