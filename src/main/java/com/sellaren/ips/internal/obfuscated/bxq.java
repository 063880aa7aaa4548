package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under an obfuscated name: emptyList, listOf, collectionSizeOrDefault. */
public final class bxq {
    public static <T> List<T> a() { return CollectionsKt.emptyList(); }
    public static <T> List<T> a(T element) { return CollectionsKt.listOf(element); }
    public static int a(Iterable<?> iterable, int orElse) { return CollectionsKt.collectionSizeOrDefault(iterable, orElse); }
}
