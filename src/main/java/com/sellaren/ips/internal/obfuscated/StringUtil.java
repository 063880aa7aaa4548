package com.sellaren.ips.internal.obfuscated;

/** ceo under another name. */
public final class StringUtil {
    public static boolean equals(String first, String second, boolean ignoreCase) { return ceo.a(first, second, ignoreCase); }
}
