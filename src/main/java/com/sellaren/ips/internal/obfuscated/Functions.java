package com.sellaren.ips.internal.obfuscated;

/** A one-argument function (kotlin Function1), as the settings parsers implement it. */
public interface Functions<P, R> extends Function1<P, R> {
}
