package com.sellaren.ips.internal.obfuscated;

/** Marks a view holding elements of type V; S is the view's own type. */
public interface ElementContainer<V, S> {
}
