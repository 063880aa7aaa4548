package com.sellaren.ips.internal.obfuscated;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** kotlin.ranges helpers under an obfuscated name: until and coerceAtLeast. */
public final class ccz {
    public static IntRange b(int from, int to) { return RangesKt.until(from, to); }
    public static int c(int value, int minimum) { return RangesKt.coerceAtLeast(value, minimum); }
}
