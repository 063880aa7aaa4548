package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** emptyList under another name. */
public final class EmptyCollections {
    public static <T> List<T> emptyList() { return bxq.a(); }
}
