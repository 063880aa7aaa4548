package com.sellaren.ips.internal.obfuscated;

/** An element that may be absent. */
public interface Maybe<T> {
}
