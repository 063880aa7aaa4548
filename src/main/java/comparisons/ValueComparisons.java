// Kotlin's compareValues under another name.
package comparisons;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparisons {
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
