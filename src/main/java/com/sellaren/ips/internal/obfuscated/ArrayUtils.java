package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** Kotlin collection helpers under another name: listOf and lastIndex. */
public final class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) { return bxs.b(elements); }
    public static int getLastIndex(List<?> list) { return bxs.a(list); }
}
