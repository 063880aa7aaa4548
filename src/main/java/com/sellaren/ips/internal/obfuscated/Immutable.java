package com.sellaren.ips.internal.obfuscated;

/** Marks a view that cannot be changed. */
public interface Immutable {
}
