package com.sellaren.ips.internal.obfuscated;

/** kotlin.comparisons.ComparisonsKt.compareValues under an obfuscated name. */
public final class byv {
    public static <T extends Comparable<?>> int a(T first, T second) { return kotlin.comparisons.ComparisonsKt.compareValues(first, second); }
}
