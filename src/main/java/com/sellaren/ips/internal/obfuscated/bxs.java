package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under an obfuscated name: lastIndex and listOf. */
public final class bxs {
    public static int a(List<?> list) { return CollectionsKt.getLastIndex(list); }
    @SafeVarargs
    public static <T> List<T> b(T... elements) { return ArraysKt.asList(elements); }
}
