package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.collections.ArraysKt;

/** Kotlin's Array.asList under an obfuscated name, with the elements as varargs. */
public final class bxs {
    @SafeVarargs
    public static <T> List<T> b(T... elements) { return ArraysKt.asList(elements); }
}
