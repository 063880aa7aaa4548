package com.sellaren.ips.internal.obfuscated;

/** A Koloboke int set (com.koloboke.collect.set.IntSet) as the integer set views' base. */
public interface IntegerSetBase extends com.koloboke.collect.set.IntSet {
}
