/*
 * Comparator over elements that are RadioReading values, ordered by strength.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders readings by descending strength.
 */
public final class StrengthComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Swapping the arguments reverses the order; any other element type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(Double.valueOf(((RadioReading) t2).getStrength()), Double.valueOf(((RadioReading) t).getStrength()));
    }
}
