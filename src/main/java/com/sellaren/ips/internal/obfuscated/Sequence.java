package com.sellaren.ips.internal.obfuscated;

/** Marks an ordered view; S is the view's own type. */
public interface Sequence<S> {
}
