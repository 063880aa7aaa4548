package com.sellaren.ips.internal.obfuscated;

import java.util.List;
import kotlin.Pair;

/** kotlin.collections.ArraysKt.zip under an obfuscated name. */
public final class bxo {
    public static List<Pair<Double, Double>> a(double[] first, double[] second) { return kotlin.collections.ArraysKt.zip(first, second); }
}
