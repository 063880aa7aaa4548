package com.sellaren.ips.internal.obfuscated;

/** A mutable Koloboke object map view; S is the view's own type. */
public interface MutableMapBase<K, V, S> extends MapBase<K, V> {
}
