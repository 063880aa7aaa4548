package com.sellaren.ips.internal.obfuscated;

/** kotlin.text.StringsKt.trim(String, chars) under another name. */
public final class StringUtils {
    public static String trim(String value, char[] chars) { return kotlin.text.StringsKt.trim(value, chars); }
}
