package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under another name: last, toSet, sum of doubles. */
public final class CollectionSortKt {
    public static <T> T last(List<? extends T> list) { return CollectionsKt.last(list); }
    public static <T> Set<T> toSet(Iterable<? extends T> iterable) { return CollectionsKt.toSet(iterable); }
    public static double sumOfDoubles(Iterable<Double> values) { return CollectionsKt.sumOfDouble(values); }
}
