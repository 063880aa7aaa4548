/*
 * Uses String.compareTo, so the order is case-sensitive by UTF-16 code units, for example "Z"
 * before "a".
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Comparator;

/** Orders names as text. */
public final class StringComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return first.compareTo(second);
    }
}
