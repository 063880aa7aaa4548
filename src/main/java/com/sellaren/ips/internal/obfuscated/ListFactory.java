package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** listOf under another name. */
public final class ListFactory {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) { return bxs.b(elements); }
}
