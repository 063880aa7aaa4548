package com.sellaren.ips.internal.obfuscated;

/** Marks a tagged view. */
public interface TagBase {
}
