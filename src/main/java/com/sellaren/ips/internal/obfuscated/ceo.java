package com.sellaren.ips.internal.obfuscated;

/** kotlin.text.StringsKt.equals(a, b, ignoreCase) under an obfuscated name. */
public final class ceo {
    public static boolean a(String first, String second, boolean ignoreCase) { return kotlin.text.StringsKt.equals(first, second, ignoreCase); }
}
