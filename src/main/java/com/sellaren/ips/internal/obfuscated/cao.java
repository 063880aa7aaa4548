package com.sellaren.ips.internal.obfuscated;

/** Function1 under its obfuscated name (written as a(p)). */
public interface cao<P, R> extends Function1<P, R> {
}
