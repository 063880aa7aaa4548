package com.sellaren.ips.internal.obfuscated;

import java.util.List;

/** kotlin.collections.CollectionsKt.toList under another name. */
public final class CollectionConversions {
    public static <T> List<T> toList(Iterable<? extends T> iterable) { return kotlin.collections.CollectionsKt.toList(iterable); }
}
