package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** Kotlin collection helpers under another name: collectionSizeOrDefault, emptyList, first. */
public final class CollectionUtils {
    public static int collectionSizeOrDefault(Iterable<?> iterable, int orElse) { return bxq.a(iterable, orElse); }
    public static <T> List<T> emptyList() { return bxq.a(); }
    public static <T> T first(List<? extends T> list) { return kotlin.collections.CollectionsKt.first(list); }
}
