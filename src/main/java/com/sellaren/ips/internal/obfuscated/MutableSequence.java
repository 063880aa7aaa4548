package com.sellaren.ips.internal.obfuscated;

/** Marks an ordered view that can be changed; S is the view's own type. */
public interface MutableSequence<S> extends Sequence<S> {
}
