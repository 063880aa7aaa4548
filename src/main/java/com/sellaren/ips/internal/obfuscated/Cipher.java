package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.Pair;

/** kotlin.collections.CollectionsKt.zipWithNext under another name. */
public final class Cipher {
    public static <T> List<Pair<T, T>> toConsecutivePairs(Iterable<? extends T> iterable) { return kotlin.collections.CollectionsKt.zipWithNext((Iterable<T>) iterable); }

    /** Legacy encrypted API keys are not supported: their cipher is not part of this code. */
    public static byte[] decrypt(byte[] data, byte[] key) { throw new UnsupportedOperationException("Legacy API keys are not supported"); }
}
