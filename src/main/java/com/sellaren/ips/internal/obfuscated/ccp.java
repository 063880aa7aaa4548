package com.sellaren.ips.internal.obfuscated;

/** kotlin.math.MathKt.roundToInt under an obfuscated name. */
public final class ccp {
    public static int a(double value) { return kotlin.math.MathKt.roundToInt(value); }
}
