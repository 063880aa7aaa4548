package com.sellaren.ips.internal.obfuscated;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under an obfuscated name: sortedWith, intersect, toDoubleArray, sorted. */
public final class bya {
    public static <T> List<T> a(Iterable<? extends T> iterable, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(iterable, comparator); }
    public static <T> Set<T> b(Iterable<? extends T> first, Iterable<? extends T> second) { return CollectionsKt.intersect(first, second); }
    public static double[] b(Collection<Double> values) { return CollectionsKt.toDoubleArray(values); }
    public static <T extends Comparable<? super T>> List<T> f(Iterable<? extends T> iterable) { return CollectionsKt.sorted(iterable); }
}
